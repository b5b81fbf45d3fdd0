// Stand-in for cn.jpush.android.api.JPushInterface (JPush).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push service's client. No push server is reached: the alias this device is registered
 * under is recorded, in the shared preferences "jpush" (keys "alias" and "sequence").
 */
public class JPushInterface {

    private static final String PREFS = "jpush";

    /** Registers this device under the alias; sequence numbers the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString("alias", alias).putInt("sequence", sequence).apply();
    }
}
