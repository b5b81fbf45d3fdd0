// Stand-in for com.yanyusong.y_divideritemdecoration.Y_Divider (Y_DividerItemDecoration library), under the name the code uses.
package lib.divider.line;

/** The lines around one item: left, right and bottom, each drawn only if present. */
public class DividerParams {

    final SideLine left;
    final SideLine right;
    final SideLine bottom;

    DividerParams(SideLine left, SideLine right, SideLine bottom) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public SideLine getLeftSideLine() {
        return left;
    }

    public SideLine getRightSideLine() {
        return right;
    }

    public SideLine getBottomSideLine() {
        return bottom;
    }

    /** One line: whether it is drawn, its colour, width and start/end insets in dp. */
    public static class SideLine {
        public final boolean isHave;
        public final int color;
        public final float widthDp;
        public final float startPaddingDp;
        public final float endPaddingDp;

        SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
