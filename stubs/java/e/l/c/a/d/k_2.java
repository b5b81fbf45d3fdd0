// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart), under its scrambled name.
package e.l.c.a.d;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import e.l.c.a.g.b.f_2;

public class k_2 extends LineData {

    public k_2(ILineDataSet... dataSets) {
        super(dataSets);
    }

    /** getDataSetByIndex */
    public f_2 e(int index) {
        return (f_2) getDataSetByIndex(index);
    }

    /** getDataSetCount */
    public int f() {
        return getDataSetCount();
    }

    /** removeDataSet */
    public boolean t(f_2 dataSet) {
        return removeDataSet(dataSet);
    }

    /** setValueTextColor */
    public void u(int color) {
        setValueTextColor(color);
    }

    /** setValueTextSize */
    public void v(float sizeDp) {
        setValueTextSize(sizeDp);
    }
}
