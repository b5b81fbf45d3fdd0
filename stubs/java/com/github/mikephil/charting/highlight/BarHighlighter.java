// Stand-in for com.github.mikephil.charting.highlight.BarHighlighter (MPAndroidChart).
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;

/** Picks the bar drawn nearest to the touch. */
public class BarHighlighter extends ChartHighlighter<BarDataProvider> {

    public BarHighlighter(BarDataProvider chart) {
        super(chart);
    }
}
