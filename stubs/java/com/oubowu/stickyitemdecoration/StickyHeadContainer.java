// Stand-in for com.oubowu.stickyitemdecoration.StickyHeadContainer (StickyItemDecoration library).
package com.oubowu.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The header view laid over a list, filled by the app through its {@link DataCallback} with the
 * data of the list's current header item, and pushed up by the next header as it arrives.
 */
public class StickyHeadContainer extends FrameLayout {

    private DataCallback dataCallback;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /** Hands the adapter position of the header item now stuck on top to the callback. */
    void onDataChange(int stickyHeadPosition) {
        if (dataCallback != null) {
            dataCallback.onDataChange(stickyHeadPosition);
        }
    }

    /** scrollChild: moves the header's content by offset pixels (negative: pushed up). */
    public void scrollChild(int offset) {
        View child = getChildAt(0);
        if (child != null) {
            child.setTranslationY(offset);
        }
    }

    /** reset: puts the header's content back in place. */
    public void reset() {
        scrollChild(0);
    }

    /** Told which adapter position the header now shows. */
    public interface DataCallback {
        void onDataChange(int position);
    }
}
