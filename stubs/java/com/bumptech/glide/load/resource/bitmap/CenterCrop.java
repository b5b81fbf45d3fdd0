// Stand-in for com.bumptech.glide.load.resource.bitmap.CenterCrop (Glide).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

/** Scales the bitmap to cover the target and crops what sticks out, keeping the middle. */
public class CenterCrop extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        if (w == outWidth && h == outHeight) {
            return toTransform;
        }
        float scale = Math.max(outWidth / (float) w, outHeight / (float) h);
        float dx = (outWidth - w * scale) / 2f;
        float dy = (outHeight - h * scale) / 2f;
        return draw(toTransform, outWidth, outHeight, scale, dx, dy, null);
    }
}
