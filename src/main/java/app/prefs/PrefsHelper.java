/*
 * Wraps one private SharedPreferences file, named by PREFS_NAME, behind a lazily created shared
 * instance built from the application context. It offers simple boolean and string reads and
 * writes.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import net.gtr.framework.app.BaseApp;

public class PrefsHelper {

	public static PrefsHelper instance;

	public SharedPreferences prefs = null;

	public static String PREFS_NAME = "hbbSharedPref";

	public PrefsHelper(Context ctx) {
		synchronized (PrefsHelper.class) {
			if (prefs == null)
				prefs = ctx.getSharedPreferences(PREFS_NAME,
						Context.MODE_PRIVATE);
		}
	}

	/**
	 * Creation is synchronized on the class, so concurrent first calls build only one instance.
	 */
	public static PrefsHelper getInstance() {
		synchronized (PrefsHelper.class) {
			if (instance == null) {
				instance = new PrefsHelper(BaseApp.getApp());
			}
			return instance;
		}
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		return prefs.getBoolean(name, defaultValue);
	}

	public String getString(String name, String defaultValue) {
		return prefs.getString(name, defaultValue);
	}

	public void putBoolean2(String name, boolean value) {
		// commit() writes synchronously, so the value is stored before the method returns.
		prefs.edit().putBoolean(name, value).commit();
	}

	public void putString2(String name, String value) {
		prefs.edit().putString(name, value).commit();
	}

}
