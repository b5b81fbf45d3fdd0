// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart), under its scrambled name.
package e.l.c.a.e;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** a(value, axis) = getAxisLabel: the axis labels are asked through it. */
public abstract class e_2 extends ValueFormatter {

    public String a(float value, e.l.c.a.c.a_2 axis) {
        return getAxisLabel(value, axis);
    }
}
