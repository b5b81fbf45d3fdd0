// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

import java.math.BigDecimal;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The number rounded half up to digitCount decimals, written with a comma before the
     * decimals and, with separateThousands, a dot between groups of three digits: 1234.567 with
     * 2 digits gives "1.234,57".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        BigDecimal rounded = new BigDecimal(Float.toString(number))
                .setScale(Math.max(0, digitCount), BigDecimal.ROUND_HALF_UP);
        String plain = rounded.abs().toPlainString();
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        String decimals = dot < 0 ? "" : plain.substring(dot + 1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (separateThousands && i > 0 && (whole.length() - i) % 3 == 0) {
                out.append('.');
            }
            out.append(whole.charAt(i));
        }
        if (!decimals.isEmpty()) {
            out.append(',').append(decimals);
        }
        if (rounded.signum() < 0) {
            out.insert(0, '-');
        }
        return out.toString();
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
