// Stand-in for com.bumptech.glide.load.resource.bitmap.CenterInside (Glide).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

/** Like FitCenter, but a bitmap that already fits is left as it is. */
public class CenterInside extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        float scale = Math.min(outWidth / (float) toTransform.getWidth(), outHeight / (float) toTransform.getHeight());
        return scale >= 1f ? toTransform : scale(toTransform, scale);
    }
}
