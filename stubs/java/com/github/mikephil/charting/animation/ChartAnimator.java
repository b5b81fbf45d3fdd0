// Stand-in for com.github.mikephil.charting.animation.ChartAnimator (MPAndroidChart).
package com.github.mikephil.charting.animation;

/**
 * The animation phases the renderers scale the data by: the share of entries drawn (x) and of
 * their height (y). The code starts no animation, so both stay 1.
 */
public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
