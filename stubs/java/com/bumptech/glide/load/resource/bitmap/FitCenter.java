// Stand-in for com.bumptech.glide.load.resource.bitmap.FitCenter (Glide).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

/** Scales the bitmap, keeping its proportions, until it just fits the target. */
public class FitCenter extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        float scale = Math.min(outWidth / (float) toTransform.getWidth(), outHeight / (float) toTransform.getHeight());
        return scale(toTransform, scale);
    }
}
