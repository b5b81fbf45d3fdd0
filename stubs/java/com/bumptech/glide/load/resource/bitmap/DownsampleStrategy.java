// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (Glide).
package com.bumptech.glide.load.resource.bitmap;

/**
 * How far an image is scaled down while it is decoded, for a requested size: the decoder reads
 * every n-th pixel, with n the largest power of two not above 1 / scale factor.
 */
public abstract class DownsampleStrategy {

    /** Both sides at least the requested size. */
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy() {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return Math.max(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);
        }
    };

    /** Fits inside the requested size. */
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy() {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return Math.min(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);
        }
    };

    /** Fits inside the requested size, never scaled up. */
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy() {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return Math.min(1f, FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
        }
    };

    public static final DownsampleStrategy DEFAULT = CENTER_OUTSIDE;

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);
}
