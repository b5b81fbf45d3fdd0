// Stand-in for the maker's framework: screen orientation of an activity.
package net.gtr.framework.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class OrientationUtils {

    /** True when the activity is in landscape. */
    public static boolean isLandscape(Activity activity) {
        int requested = activity.getRequestedOrientation();
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return true;
        }
        if (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return false;
        }
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Turns the activity from landscape to portrait or from portrait to landscape. */
    public static void toggleOrientation(Activity activity) {
        activity.setRequestedOrientation(isLandscape(activity)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
