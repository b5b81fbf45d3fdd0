// Stand-in for the maker's framework: screen orientation of an activity, under a scrambled name.
package l.a.a.f;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class k_2 {

    /** True when the activity is in landscape. */
    public static boolean f(Activity activity) {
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
    public static void g(Activity activity) {
        activity.setRequestedOrientation(f(activity)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
