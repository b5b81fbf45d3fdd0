// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide).
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.Transformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A change of a bitmap; its cache key is its class name. */
public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public Bitmap transform(Context context, Bitmap toTransform, int outWidth, int outHeight) {
        // Every width or height below 1 becomes the bitmap's own size here. Glide does so only for
        // Target.SIZE_ORIGINAL and throws IllegalArgumentException for other values below 1.
        int width = outWidth > 0 ? outWidth : toTransform.getWidth();
        int height = outHeight > 0 ? outHeight : toTransform.getHeight();
        return transform(toTransform, width, height);
    }

    /**
     * Glide's abstract method also takes a BitmapPool.
     */
    protected abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    /** The source scaled by scale and moved by (dx, dy) onto a new width x height bitmap. */
    static Bitmap draw(Bitmap source, int width, int height, float scale, float dx, float dy, Paint paint) {
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height),
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        new Canvas(result).drawBitmap(source, matrix, paint != null ? paint : new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** Scaled by scale, with its own proportions. */
    static Bitmap scale(Bitmap source, float scale) {
        int width = Math.round(source.getWidth() * scale);
        int height = Math.round(source.getHeight() * scale);
        if (width == source.getWidth() && height == source.getHeight()) {
            return source;
        }
        return draw(source, width, height, scale, 0f, 0f, null);
    }
}
