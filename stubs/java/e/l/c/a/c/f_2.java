// Stand-in for com.github.mikephil.charting.components.MarkerView (MPAndroidChart), under its scrambled name.
package e.l.c.a.c;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;

/** The type a MarkerView is held as; com.github.mikephil.charting.components.MarkerView implements it. */
public interface f_2 extends IMarker {

    void setChartView(Chart<?> chart);
}
