// Stand-in for com.bumptech.glide.load.DecodeFormat (Glide).
package com.bumptech.glide.load;

import android.graphics.Bitmap;

/** The pixel format images are decoded to. */
public enum DecodeFormat {
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888),
    PREFER_RGB_565(Bitmap.Config.RGB_565);

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;

    private final Bitmap.Config config;

    DecodeFormat(Bitmap.Config config) {
        this.config = config;
    }

    public Bitmap.Config getConfig() {
        return config;
    }
}
