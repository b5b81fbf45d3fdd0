// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart), under its scrambled name.
package e.l.c.a.d;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class a_2 extends BarData {

    public a_2(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** getDataSetByIndex */
    public IBarDataSet e(int index) {
        return getDataSetByIndex(index);
    }

    /** getDataSetCount */
    public int f() {
        return getDataSetCount();
    }

    /** notifyDataChanged */
    public void s() {
        notifyDataChanged();
    }

    /** setValueTextSize */
    public void v(float sizeDp) {
        setValueTextSize(sizeDp);
    }

    /** setBarWidth */
    public void x(float barWidth) {
        setBarWidth(barWidth);
    }
}
