// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout (Material Components library).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The collapsing part of an app bar; it keeps whether its scrims are shown. */
public class CollapsingToolbarLayout extends FrameLayout {

    private boolean scrimsAreShown;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setScrimsShown(shown, animate). */
    public void setScrimsShown(boolean shown, boolean animate) {
        if (scrimsAreShown != shown) {
            scrimsAreShown = shown;
            invalidate();
        }
    }
}
