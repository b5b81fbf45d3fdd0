// Stand-in for com.github.mikephil.charting.utils.ColorTemplate (MPAndroidChart).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The platform's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
