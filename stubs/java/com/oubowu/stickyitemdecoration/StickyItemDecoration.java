// Stand-in for com.oubowu.stickyitemdecoration.StickyItemDecoration (StickyItemDecoration library).
package com.oubowu.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a {@link StickyHeadContainer} showing the header item (the items of the given view type)
 * that the list's first visible item belongs to. After every layout and scroll of the list it
 * finds that item, hands its position to the container's data callback when it changes, and tells
 * the listener to show the header (with the offset by which the next header pushes it) or to hide
 * it when no header item is above. The data callback is told again after the list measures its
 * items anew (its data changed), so the header follows the rows under it.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer container;
    private final int stickyHeadType;
    private OnStickyChangeListener listener;
    private RecyclerView attached;
    private int stickyPosition = RecyclerView.NO_POSITION;
    private Integer lastOffset;
    /** The list measured its items again (its data changed): the header is filled again. */
    private boolean remeasured;

    public StickyItemDecoration(StickyHeadContainer container, int stickyHeadType) {
        this.container = container;
        this.stickyHeadType = stickyHeadType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        attach(parent);
        remeasured = true;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        update(parent);
    }

    private void attach(final RecyclerView parent) {
        if (attached == parent) {
            return;
        }
        attached = parent;
        parent.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> update(parent));
        parent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                update(recyclerView);
            }
        });
    }

    private void update(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int top = parent.getScrollY();
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.GONE && child.getBottom() > top) {
                first = parent.getChildAdapterPosition(child);
                break;
            }
        }
        int sticky = RecyclerView.NO_POSITION;
        for (int p = Math.min(first, adapter.getItemCount() - 1); p >= 0; p--) {
            if (adapter.getItemViewType(p) == stickyHeadType) {
                sticky = p;
                break;
            }
        }
        if (sticky == RecyclerView.NO_POSITION) {
            if (stickyPosition != RecyclerView.NO_POSITION || lastOffset == null) {
                stickyPosition = RecyclerView.NO_POSITION;
                lastOffset = Integer.MIN_VALUE;
                if (listener != null) {
                    listener.onInVisible();
                }
            }
            return;
        }
        if (sticky != stickyPosition || remeasured) {
            remeasured = false;
            stickyPosition = sticky;
            container.onDataChange(sticky);
        }
        int offset = 0;
        for (int p = first + 1; p < adapter.getItemCount(); p++) {
            if (adapter.getItemViewType(p) == stickyHeadType) {
                View next = parent.getLayoutManager() == null ? null : parent.getLayoutManager().findViewByPosition(p);
                if (next != null) {
                    int nextTop = next.getTop() - top;
                    if (nextTop < container.getHeight()) {
                        offset = nextTop - container.getHeight();
                    }
                }
                break;
            }
        }
        if (lastOffset == null || lastOffset != offset) {
            lastOffset = offset;
            if (listener != null) {
                listener.onScrollable(offset);
            }
        }
    }
}
