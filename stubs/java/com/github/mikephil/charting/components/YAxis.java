// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A y axis, left or right of the chart. Without a set minimum or maximum the data's range is
 * widened by 10% each way.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private final AxisDependency mAxisDependency;
    private boolean mDrawZeroLine = false;
    private int mZeroLineColor = Color.GRAY;
    private boolean mInverted = false;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    /** setDrawZeroLine */
    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    public boolean isInverted() {
        return mInverted;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        // The padding below is a share of the data's own range, unlike MPAndroidChart, which
        // measures it after a set minimum or maximum replaces the data bound.
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        float bottom = mCustomAxisMin ? mAxisMinimum : min - range / 100f * mSpacePercentBottom;
        float top = mCustomAxisMax ? mAxisMaximum : max + range / 100f * mSpacePercentTop;
        if (top == bottom) {
            top = top + 1f;
            bottom = bottom - 1f;
        }
        mAxisMinimum = bottom;
        mAxisMaximum = top;
        mAxisRange = Math.abs(top - bottom);
    }
}
