// Stand-in for com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet (MPAndroidChart).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** The data set base of bar and line sets; adds the highlight colour. */
public abstract class BarLineScatterCandleBubbleDataSet<T extends Entry> extends DataSet<T> {

    protected int mHighLightColor = Color.rgb(255, 187, 115);

    public BarLineScatterCandleBubbleDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    /** setHighLightColor */
    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }
}
