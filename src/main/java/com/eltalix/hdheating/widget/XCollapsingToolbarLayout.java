/*
 * CollapsingToolbarLayout that reports scrim visibility changes to one listener. It records the
 * last state in scrimsShown, so repeated calls with the same value do not notify again.
 */
package com.eltalix.hdheating.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public interface ScrimsListener {
        void onScrimsChanged(XCollapsingToolbarLayout layout, boolean shown);
    }

    public ScrimsListener scrimsListener;
    /**
     * Starts false, so a first call with true notifies and a first call with false does not.
     */
    public boolean scrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // Super runs on every call, even when the state is unchanged; only the notification is
        // skipped for repeats.
        super.setScrimsShown(shown, animate);
        if (this.scrimsShown == shown) {
            return;
        }
        this.scrimsShown = shown;
        ScrimsListener listener = this.scrimsListener;
        if (listener == null) {
            return;
        }
        listener.onScrimsChanged(this, shown);
    }

    public void setOnScrimsListener(ScrimsListener scrimsListener) {
        this.scrimsListener = scrimsListener;
    }
}
