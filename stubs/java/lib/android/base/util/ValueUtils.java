// Stand-in for the maker's framework: fallback for missing values.
package lib.android.base.util;

public class ValueUtils {

    /** The fallback when the value is null, empty or "null". */
    public static String orDefault(String value, String fallback) {
        if (value == null || value.isEmpty() || "null".equals(value)) {
            return fallback;
        }
        return value;
    }
}
