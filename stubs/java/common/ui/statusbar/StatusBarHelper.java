// Stand-in for common.ui.statusbar.StatusBarHelper (the maker's name for StatusBarUtil.setColor).
package common.ui.statusbar;

import android.app.Activity;

import com.jaeger.library.StatusBarUtil;

public class StatusBarHelper extends StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color, int statusBarAlpha) {
        setColor(activity, color, statusBarAlpha);
    }
}
