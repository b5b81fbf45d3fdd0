// Stand-in for com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet (MPAndroidChart).
package e.l.c.a.d;

import android.graphics.Color;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** The data set base of bar and line sets; adds the highlight colour (f1 = setHighLightColor). */
public abstract class e_2<T extends Entry> extends DataSet<T> {

    protected int mHighLightColor = Color.rgb(255, 187, 115);

    public e_2(List<T> entries, String label) {
        super(entries, label);
    }

    /** setHighLightColor */
    public void f1(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }
}
