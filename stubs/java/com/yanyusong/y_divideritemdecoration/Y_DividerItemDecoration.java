// Stand-in for com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration (Y_DividerItemDecoration library).
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import lib.divider.line.DividerParams;

/**
 * Spaces each item by the lines its subclass returns for the item's position, and draws them as
 * plain coloured bars.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
    }

    /** getDivider: the lines around the item at that position. */
    public abstract DividerParams getDivider(int itemPosition);

    private int px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private int width(DividerParams.SideLine line) {
        return line.isHave ? px(line.widthDp) : 0;
    }

    private static int position(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A null from getDivider makes this throw in this stub, unlike the library, which falls
        // back to an empty divider that adds no space.
        DividerParams divider = getDivider(position(view));
        // The top offset is always 0 here, and onDraw draws no top line, unlike the library, which
        // also spaces and draws a top side line.
        outRect.set(width(divider.getLeftSideLine()), 0, width(divider.getRightSideLine()),
                width(divider.getBottomSideLine()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            DividerParams divider = getDivider(position(child));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            DividerParams.SideLine left = divider.getLeftSideLine();
            if (left.isHave) {
                int right = child.getLeft() - lp.leftMargin;
                drawRect(c, left, right - width(left), child.getTop() - lp.topMargin + px(left.startPaddingDp),
                        right, child.getBottom() + lp.bottomMargin - px(left.endPaddingDp));
            }
            DividerParams.SideLine rightLine = divider.getRightSideLine();
            if (rightLine.isHave) {
                int l = child.getRight() + lp.rightMargin;
                drawRect(c, rightLine, l, child.getTop() - lp.topMargin + px(rightLine.startPaddingDp),
                        l + width(rightLine), child.getBottom() + lp.bottomMargin - px(rightLine.endPaddingDp));
            }
            DividerParams.SideLine bottom = divider.getBottomSideLine();
            if (bottom.isHave) {
                int top = child.getBottom() + lp.bottomMargin;
                drawRect(c, bottom, child.getLeft() - lp.leftMargin + px(bottom.startPaddingDp), top,
                        child.getRight() + lp.rightMargin - px(bottom.endPaddingDp), top + width(bottom));
            }
        }
    }

    private void drawRect(Canvas c, DividerParams.SideLine line, int left, int top, int right, int bottom) {
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}
