package app.ui.dialog;

import android.content.Context;

/**
 * A divider of one solid colour, with the choice of drawing it after the last item too.
 */
public class ColorDividerDecoration extends DividerItemDecoration {

    /**
     * @param size  divider height (or width) in pixels
     * @param color divider colour
     * @param start padding before the divider
     * @param end   padding after the divider
     */
    public ColorDividerDecoration(Context context, int orientation, int size, int color, int start, int end) {
        super(context, orientation, size, color, start, end);
    }

    public void setDrawLastDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
    }
}
