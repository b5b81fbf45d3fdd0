// Stand-in for com.github.mikephil.charting.utils.ColorTemplate (MPAndroidChart), under its scrambled name.
package e.l.c.a.k;

import com.github.mikephil.charting.utils.ColorTemplate;

public class a_2 extends ColorTemplate {

    /** getHoloBlue */
    public static int c() {
        return getHoloBlue();
    }
}
