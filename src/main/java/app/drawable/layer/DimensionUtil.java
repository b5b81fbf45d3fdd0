/*
 * Converts dp to pixels with the system display density and rounds to the nearest pixel: 10 dp at
 * density 2.75 gives 27.5 + 0.5, which truncates to 28.
 */
package app.drawable.layer;

import android.content.res.Resources;

public class DimensionUtil {
    public static int dpToPx(float dimension) {
        return (int) (dimension * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
