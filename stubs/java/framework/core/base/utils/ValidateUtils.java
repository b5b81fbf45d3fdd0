// Stand-in for the maker's framework: input format checks.
package framework.core.base.utils;

import java.util.regex.Pattern;

public class ValidateUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");

    /** An 11-digit mobile number starting with 1. */
    public static boolean isPhone(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }

    /** 6 to 20 characters without spaces. */
    public static boolean isPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }
}
