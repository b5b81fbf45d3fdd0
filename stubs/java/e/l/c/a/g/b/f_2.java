// Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart), under its scrambled name.
package e.l.c.a.g.b;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface f_2 extends ILineDataSet {
}
