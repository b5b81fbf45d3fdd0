// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView library).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/** Lays the items out in one line, vertical or horizontal. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The orientation is stored unchecked here; the library's constructor goes through
        // setOrientation, so an invalid value throws there.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    /**
     * reverseLayout is only stored: layout in this stub never reverses the items, unlike the
     * library.
     */
    public boolean getReverseLayout() {
        return reverseLayout;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (recyclerView != null) {
            recyclerView.scrollToPositionWithOffset(position, offset);
        }
    }

    /** The adapter position of the first item at least partly inside the list's bounds. */
    public int findFirstVisibleItemPosition() {
        if (recyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        for (int i = 0; i < recyclerView.holderCount(); i++) {
            if (isVisible(recyclerView.holderAt(i).itemView)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** The adapter position of the last item at least partly inside the list's bounds. */
    public int findLastVisibleItemPosition() {
        if (recyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        for (int i = recyclerView.holderCount() - 1; i >= 0; i--) {
            if (isVisible(recyclerView.holderAt(i).itemView)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean isVisible(View child) {
        if (child.getVisibility() == View.GONE) {
            return false;
        }
        if (orientation == VERTICAL) {
            int top = recyclerView.getScrollY();
            int bottom = top + recyclerView.getHeight();
            return child.getBottom() > top && child.getTop() < bottom;
        }
        int left = recyclerView.getScrollX();
        int right = left + recyclerView.getWidth();
        return child.getRight() > left && child.getLeft() < right;
    }
}
