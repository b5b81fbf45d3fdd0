// Stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet (MPAndroidChart).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    int getBarBorderColor();

    /** In dp; 0 draws no border. */
    float getBarBorderWidth();

    int getBarShadowColor();

    boolean isGradientEnabled();

    int getGradientStartColor();

    int getGradientEndColor();
}
