// Stand-in for com.github.mikephil.charting.utils.MPPointF (MPAndroidChart).
package com.github.mikephil.charting.utils;

/** A point in px. */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
