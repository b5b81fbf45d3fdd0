// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart), under its scrambled name.
package e.l.c.a.k;

import com.github.mikephil.charting.utils.Utils;

public abstract class i_2 extends Utils {

    /** getSDKInt */
    public static int u() {
        return getSDKInt();
    }
}
