// Stand-in for com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider (MPAndroidChart).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

/** A bar chart, as its renderer sees it. */
public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {

    BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();
}
