package com.eltalix.hdheating.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The line between the cells of a one-row grid (the home page's menu when it holds two entries): a
 * thin vertical line at the right of every cell but the last, kept clear of the cell's top and
 * bottom.
 */
public class SmartFloorRightDividerDecorate extends RecyclerView.ItemDecoration {

    private static final int LINE_COLOR = 0x1AFFFFFF;

    private final Paint paint = new Paint();
    private final int lineWidth;
    private final int inset;

    public SmartFloorRightDividerDecorate(Context context) {
        lineWidth = Math.max(1, dp(context, 1F));
        inset = dp(context, 12F);
        paint.setColor(LINE_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private static boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int columns = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        RecyclerView.Adapter adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        return !last && position % columns != columns - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, hasLine(view, parent) ? lineWidth : 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            int left = child.getRight();
            c.drawRect(left, child.getTop() + inset, left + lineWidth, child.getBottom() - inset, paint);
        }
    }
}
