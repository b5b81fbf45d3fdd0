// Stand-in for com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider (MPAndroidChart).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Transformer;

/** A chart with axes, as its renderers and highlighters see it. */
public interface BarLineScatterCandleBubbleDataProvider {

    ChartData<?> getData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);
}
