// Stand-in for the maker's app version helper (all its names: VersionUtils, AppInfoUtils).
package lib.android.base.util;

import android.content.pm.PackageManager;

import net.gtr.framework.app.BaseApp;

public class VersionUtils {

    protected VersionUtils() {
    }

    /**
     * The running app's version name from the package manager ("" when it cannot be read).
     */
    public static String getVersionName() {
        BaseApp app = BaseApp.getApp();
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
