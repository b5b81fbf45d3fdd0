// Stand-in for com.github.mikephil.charting.highlight.BarHighlighter (MPAndroidChart), under its scrambled name.
package e.l.c.a.f;

import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;

public class a_2 extends BarHighlighter {

    public a_2(BarDataProvider chart) {
        super(chart);
    }
}
