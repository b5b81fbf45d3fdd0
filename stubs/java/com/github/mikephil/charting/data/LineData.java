// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData extends ChartData<ILineDataSet> {

    /**
     * Only a varargs constructor exists here; the library also offers empty and list constructors.
     */
    public LineData(ILineDataSet... dataSets) {
        super(dataSets);
    }
}
