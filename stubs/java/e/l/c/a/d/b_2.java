// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart), under its scrambled name.
package e.l.c.a.d;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class b_2 extends BarDataSet {

    public b_2(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** setEntries */
    public void d1(List<BarEntry> entries) {
        setEntries(entries);
    }
}
