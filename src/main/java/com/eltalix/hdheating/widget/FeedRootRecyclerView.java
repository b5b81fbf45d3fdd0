/*
 * RecyclerView whose constructors all chain to the three-argument form and which ignores
 * children's requests to stop it intercepting touch events.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FeedRootRecyclerView extends BetterRecyclerView {
    public FeedRootRecyclerView(Context context) {
        this(context, null);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * The empty body means no child can stop this list from intercepting touches, so it keeps its
     * own scroll handling while a child is dragged.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean flag) {
    }
}
