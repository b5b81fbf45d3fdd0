// Stand-in for the maker's framework: number formatting.
package lib.app.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    /** At most two decimals, without trailing zeros: 2.345 gives "2.35", 3.0 gives "3". */
    public static String format(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** The number in the text formatted as format(double); "-" for a missing value. */
    public static String format(String value) {
        if (value == null || value.trim().isEmpty() || "null".equals(value)) {
            return "-";
        }
        try {
            return format(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** Rounded half up to two decimals. */
    public static double round(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The temperatures that are present, each with its unit, separated by " / ". */
    public static String formatTemperatures(Object... temperatures) {
        StringBuilder sb = new StringBuilder();
        for (Object t : temperatures) {
            if (t == null || t.toString().trim().isEmpty() || "null".equals(t.toString())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" / ");
            }
            sb.append(format(t.toString())).append("℃");
        }
        return sb.toString();
    }
}
