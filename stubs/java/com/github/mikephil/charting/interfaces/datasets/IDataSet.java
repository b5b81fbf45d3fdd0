// Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet (MPAndroidChart).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** What the chart and its renderers read from a data set. */
public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void calcMinMax();

    YAxis.AxisDependency getAxisDependency();

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    boolean isVisible();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    /** In dp. */
    float getValueTextSize();

    void setValueTextColor(int color);

    void setValueTextSize(float sizeDp);

    /**
     * Declared on every data set here; the library puts getHighLightColor on
     * IBarLineScatterCandleBubbleDataSet instead.
     */
    int getHighLightColor();
}
