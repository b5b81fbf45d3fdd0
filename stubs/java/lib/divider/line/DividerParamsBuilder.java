// Stand-in for com.yanyusong.y_divideritemdecoration.Y_DividerBuilder (Y_DividerItemDecoration library), under the name the code uses.
package lib.divider.line;

/**
 * Builds the lines around an item. The code names the item's leading line "top", its trailing
 * line "middle" and the line under it "bottom": in the two-column grids that use all three, the
 * first two are the left and right gaps that alternate between the columns.
 */
public class DividerParamsBuilder {

    private DividerParams.SideLine left;
    private DividerParams.SideLine right;
    private DividerParams.SideLine bottom;

    /** The line at the item's start (left). */
    public DividerParamsBuilder setTopLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        left = new DividerParams.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    /** The line at the item's end (right). */
    public DividerParamsBuilder setMiddleLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        right = new DividerParams.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    /** The line under the item. */
    public DividerParamsBuilder setBottomLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottom = new DividerParams.SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public DividerParams build() {
        DividerParams.SideLine none = new DividerParams.SideLine(false, 0xff666666, 0, 0, 0);
        return new DividerParams(left != null ? left : none, right != null ? right : none,
                bottom != null ? bottom : none);
    }
}
