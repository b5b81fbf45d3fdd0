package com.eltalix.hdheating.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gaps between the chips of the alarm filter's grids: an even gap between the columns, so
 * that all columns stay the same width, and the same gap between the rows.
 */
public class AlarmSearchDividerDecorate extends RecyclerView.ItemDecoration {

    private final int gap;

    public AlarmSearchDividerDecorate(Context context) {
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int columns = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        int column = position % columns;
        outRect.left = column * gap / columns;
        outRect.right = gap - (column + 1) * gap / columns;
        outRect.top = position < columns ? 0 : gap;
        outRect.bottom = 0;
    }
}
