// Stand-in for the maker's framework: string helpers.
package lib.android.base.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The number in the text, or the fallback when the text is not a whole number. */
    public static long toInt(String s, int fallback) {
        if (isEmpty(s)) {
            return fallback;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Like toInt: the whole number the text holds, or the fallback. */
    public static int getWidth(String s, int fallback) {
        return (int) toInt(s, fallback);
    }

    /** "-" for a missing value (null, empty or "null"), otherwise the value as it is. */
    public static String formatValue(String s) {
        if (TextUtils.isEmpty(s) || "null".equals(s)) {
            return "-";
        }
        return s;
    }

    /** True when the text is a JSON object or array. */
    public static boolean isJson(String s) {
        if (isEmpty(s)) {
            return false;
        }
        String t = s.trim();
        try {
            if (t.startsWith("{")) {
                new JSONObject(t);
                return true;
            }
            if (t.startsWith("[")) {
                new JSONArray(t);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }
}
