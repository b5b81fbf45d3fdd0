// Stand-in for the maker's framework: number formatting under a scrambled name, handing on to NumberUtils.
package l.a.a.f;

import lib.app.base.util.NumberUtils;

public class j_2 extends NumberUtils {

    public static double c(double value) {
        return round(value);
    }

    public static String d(String value) {
        return format(value);
    }
}
