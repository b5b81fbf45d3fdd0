// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** A set of bars. No border by default (width 0), a light grey shadow colour. */
public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {

    protected int mBarBorderColor = Color.BLACK;
    protected float mBarBorderWidth = 0f;
    protected int mBarShadowColor = Color.rgb(215, 215, 215);

    public BarDataSet(List<BarEntry> entries, String label) {
        // Unlike the library's BarDataSet, whose constructor sets the highlight colour to black,
        // this keeps the base class's orange default.
        super(entries, label);
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }

    @Override
    public boolean isGradientEnabled() {
        return mGradientEnabled;
    }

    @Override
    public int getGradientStartColor() {
        return mGradientStartColor;
    }

    @Override
    public int getGradientEndColor() {
        return mGradientEndColor;
    }
}
