// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart), under its scrambled name.
package e.l.c.a.c;

import com.github.mikephil.charting.components.AxisBase;

/** The type the axis formatters receive; XAxis and YAxis extend it. */
public abstract class a_2 extends AxisBase {
}
