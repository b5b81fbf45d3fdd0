// Stand-in for the maker's dp/sp to pixel helper (all its names: DensityUtils, DensityUtil, DisplayUtils, DimensionUtil).
package framework.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts with the display metrics of the system resources; results are rounded to whole pixels.
 */
public class DensityUtils {

    protected DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int spToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}
