// Stand-in for com.bumptech.glide.request.BaseRequestOptions (Glide).
package com.bumptech.glide.request;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of a load. Each setter returns the options (a clone of them once autoClone() was
 * called); a locked instance that doesn't auto-clone refuses changes. apply() copies only the
 * settings that were set on its argument. A resource id and a drawable of the same kind
 * (placeholder, error, fallback) replace each other.
 */
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {

    private static final int SIZE_MULTIPLIER = 1;
    private static final int DISK_CACHE_STRATEGY = 1 << 1;
    private static final int PRIORITY = 1 << 2;
    private static final int ERROR = 1 << 3;
    private static final int PLACEHOLDER = 1 << 4;
    private static final int FALLBACK = 1 << 5;
    private static final int IS_CACHEABLE = 1 << 6;
    private static final int OVERRIDE = 1 << 7;
    private static final int SIGNATURE = 1 << 8;
    private static final int TRANSFORMATION = 1 << 9;
    private static final int DONT_TRANSFORM = 1 << 10;
    private static final int RESOURCE_CLASS = 1 << 11;
    private static final int THEME = 1 << 12;
    private static final int ONLY_RETRIEVE_FROM_CACHE = 1 << 13;
    private static final int USE_ANIMATION_POOL = 1 << 14;
    private static final int USE_UNLIMITED_SOURCE_GENERATORS_POOL = 1 << 15;
    private static final int FORMAT = 1 << 16;
    private static final int DOWNSAMPLE = 1 << 17;
    private static final int FRAME = 1 << 18;
    private static final int ENCODE_FORMAT = 1 << 19;
    private static final int ENCODE_QUALITY = 1 << 20;
    private static final int TIMEOUT = 1 << 21;
    private static final int DISALLOW_HARDWARE_CONFIG = 1 << 22;
    private static final int DONT_ANIMATE = 1 << 23;

    private int fields;
    private float sizeMultiplier = 1f;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    private Priority priority = Priority.NORMAL;
    private Drawable errorPlaceholder;
    private int errorId;
    private Drawable placeholderDrawable;
    private int placeholderId;
    private Drawable fallbackDrawable;
    private int fallbackId;
    private boolean isCacheable = true;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private Key signature;
    private Map<Class<?>, Transformation<?>> transformations = new LinkedHashMap<>();
    private boolean isTransformationRequired;
    private Class<?> resourceClass = Object.class;
    private Resources.Theme theme;
    private boolean onlyRetrieveFromCache;
    private boolean useAnimationPool;
    private boolean useUnlimitedSourceGeneratorsPool;
    private Map<Option<?>, Object> options = new HashMap<>();
    private DecodeFormat format = DecodeFormat.DEFAULT;
    private DownsampleStrategy downsampleStrategy = DownsampleStrategy.DEFAULT;
    private long frame = -1L;
    private Bitmap.CompressFormat encodeFormat;
    private int encodeQuality = 90;
    private int timeout = 2500;
    private boolean disallowHardwareConfig;
    private boolean dontAnimate;
    private boolean isLocked;
    private boolean isAutoCloneEnabled;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    private T selfOrThrowIfLocked() {
        if (isLocked) {
            throw new IllegalStateException("You cannot modify locked " + getClass().getSimpleName() + ", consider clone()");
        }
        return self();
    }

    public T sizeMultiplier(float sizeMultiplier) {
        if (isAutoCloneEnabled) {
            return clone().sizeMultiplier(sizeMultiplier);
        }
        if (sizeMultiplier < 0f || sizeMultiplier > 1f) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        this.sizeMultiplier = sizeMultiplier;
        fields |= SIZE_MULTIPLIER;
        return selfOrThrowIfLocked();
    }

    public T useUnlimitedSourceGeneratorsPool(boolean flag) {
        if (isAutoCloneEnabled) {
            return clone().useUnlimitedSourceGeneratorsPool(flag);
        }
        useUnlimitedSourceGeneratorsPool = flag;
        fields |= USE_UNLIMITED_SOURCE_GENERATORS_POOL;
        return selfOrThrowIfLocked();
    }

    public T useAnimationPool(boolean flag) {
        if (isAutoCloneEnabled) {
            return clone().useAnimationPool(flag);
        }
        useAnimationPool = flag;
        fields |= USE_ANIMATION_POOL;
        return selfOrThrowIfLocked();
    }

    public T onlyRetrieveFromCache(boolean flag) {
        if (isAutoCloneEnabled) {
            return clone().onlyRetrieveFromCache(flag);
        }
        onlyRetrieveFromCache = flag;
        fields |= ONLY_RETRIEVE_FROM_CACHE;
        return selfOrThrowIfLocked();
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        if (isAutoCloneEnabled) {
            return clone().diskCacheStrategy(strategy);
        }
        // A null strategy is accepted here. Glide's diskCacheStrategy throws NullPointerException
        // for null, as do its priority, signature, decode, format and downsample setters.
        diskCacheStrategy = strategy;
        fields |= DISK_CACHE_STRATEGY;
        return selfOrThrowIfLocked();
    }

    public T priority(Priority priority) {
        if (isAutoCloneEnabled) {
            return clone().priority(priority);
        }
        this.priority = priority;
        fields |= PRIORITY;
        return selfOrThrowIfLocked();
    }

    public T placeholder(Drawable drawable) {
        if (isAutoCloneEnabled) {
            return clone().placeholder(drawable);
        }
        placeholderDrawable = drawable;
        placeholderId = 0;
        fields |= PLACEHOLDER;
        return selfOrThrowIfLocked();
    }

    public T placeholder(int resourceId) {
        if (isAutoCloneEnabled) {
            return clone().placeholder(resourceId);
        }
        placeholderId = resourceId;
        placeholderDrawable = null;
        fields |= PLACEHOLDER;
        return selfOrThrowIfLocked();
    }

    public T fallback(Drawable drawable) {
        if (isAutoCloneEnabled) {
            return clone().fallback(drawable);
        }
        fallbackDrawable = drawable;
        fallbackId = 0;
        fields |= FALLBACK;
        return selfOrThrowIfLocked();
    }

    public T fallback(int resourceId) {
        if (isAutoCloneEnabled) {
            return clone().fallback(resourceId);
        }
        fallbackId = resourceId;
        fallbackDrawable = null;
        fields |= FALLBACK;
        return selfOrThrowIfLocked();
    }

    public T error(Drawable drawable) {
        if (isAutoCloneEnabled) {
            return clone().error(drawable);
        }
        errorPlaceholder = drawable;
        errorId = 0;
        fields |= ERROR;
        return selfOrThrowIfLocked();
    }

    public T error(int resourceId) {
        if (isAutoCloneEnabled) {
            return clone().error(resourceId);
        }
        errorId = resourceId;
        errorPlaceholder = null;
        fields |= ERROR;
        return selfOrThrowIfLocked();
    }

    public T theme(Resources.Theme theme) {
        if (isAutoCloneEnabled) {
            return clone().theme(theme);
        }
        this.theme = theme;
        fields |= THEME;
        return selfOrThrowIfLocked();
    }

    public T skipMemoryCache(boolean skip) {
        if (isAutoCloneEnabled) {
            return clone().skipMemoryCache(skip);
        }
        isCacheable = !skip;
        fields |= IS_CACHEABLE;
        return selfOrThrowIfLocked();
    }

    public T override(int width, int height) {
        if (isAutoCloneEnabled) {
            return clone().override(width, height);
        }
        overrideWidth = width;
        overrideHeight = height;
        fields |= OVERRIDE;
        return selfOrThrowIfLocked();
    }

    public T override(int size) {
        return override(size, size);
    }

    public T signature(Key signature) {
        if (isAutoCloneEnabled) {
            return clone().signature(signature);
        }
        this.signature = signature;
        fields |= SIGNATURE;
        return selfOrThrowIfLocked();
    }

    public <Y> T set(Option<Y> option, Y value) {
        if (isAutoCloneEnabled) {
            return clone().set(option, value);
        }
        // Neither option nor value is checked here, whereas Glide throws NullPointerException when
        // either is null.
        options.put(option, value);
        return selfOrThrowIfLocked();
    }

    public T decode(Class<?> resourceClass) {
        if (isAutoCloneEnabled) {
            return clone().decode(resourceClass);
        }
        this.resourceClass = resourceClass;
        fields |= RESOURCE_CLASS;
        return selfOrThrowIfLocked();
    }

    public T encodeFormat(Bitmap.CompressFormat format) {
        if (isAutoCloneEnabled) {
            return clone().encodeFormat(format);
        }
        // Glide keeps this setting, like those of encodeQuality, frame, format, timeout,
        // disallowHardwareConfig, downsample and dontAnimate, as an entry set through set() in the
        // options map, not in a field of its own.
        encodeFormat = format;
        fields |= ENCODE_FORMAT;
        return selfOrThrowIfLocked();
    }

    public T encodeQuality(int quality) {
        if (isAutoCloneEnabled) {
            return clone().encodeQuality(quality);
        }
        if (quality < 0 || quality > 100) {
            throw new IllegalArgumentException("encodeQuality must be between 0 and 100");
        }
        encodeQuality = quality;
        fields |= ENCODE_QUALITY;
        return selfOrThrowIfLocked();
    }

    public T frame(long frameTimeMicros) {
        if (isAutoCloneEnabled) {
            return clone().frame(frameTimeMicros);
        }
        if (frameTimeMicros < 0) {
            throw new IllegalArgumentException("frame must not be negative");
        }
        frame = frameTimeMicros;
        fields |= FRAME;
        return selfOrThrowIfLocked();
    }

    public T format(DecodeFormat format) {
        if (isAutoCloneEnabled) {
            return clone().format(format);
        }
        this.format = format;
        fields |= FORMAT;
        return selfOrThrowIfLocked();
    }

    public T disallowHardwareConfig() {
        if (isAutoCloneEnabled) {
            return clone().disallowHardwareConfig();
        }
        disallowHardwareConfig = true;
        fields |= DISALLOW_HARDWARE_CONFIG;
        return selfOrThrowIfLocked();
    }

    public T downsample(DownsampleStrategy strategy) {
        if (isAutoCloneEnabled) {
            return clone().downsample(strategy);
        }
        downsampleStrategy = strategy;
        fields |= DOWNSAMPLE;
        return selfOrThrowIfLocked();
    }

    /** In milliseconds. */
    public T timeout(int timeoutMs) {
        if (isAutoCloneEnabled) {
            return clone().timeout(timeoutMs);
        }
        timeout = timeoutMs;
        fields |= TIMEOUT;
        return selfOrThrowIfLocked();
    }

    public T dontAnimate() {
        if (isAutoCloneEnabled) {
            return clone().dontAnimate();
        }
        dontAnimate = true;
        fields |= DONT_ANIMATE;
        return selfOrThrowIfLocked();
    }

    public T optionalCenterCrop() {
        return transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop(), false);
    }

    public T centerCrop() {
        return transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop(), true);
    }

    public T optionalFitCenter() {
        return transform(DownsampleStrategy.FIT_CENTER, new FitCenter(), false);
    }

    public T fitCenter() {
        return transform(DownsampleStrategy.FIT_CENTER, new FitCenter(), true);
    }

    public T optionalCenterInside() {
        return transform(DownsampleStrategy.CENTER_INSIDE, new CenterInside(), false);
    }

    public T centerInside() {
        return transform(DownsampleStrategy.CENTER_INSIDE, new CenterInside(), true);
    }

    public T optionalCircleCrop() {
        return transform(DownsampleStrategy.CENTER_OUTSIDE, new CircleCrop(), false);
    }

    public T circleCrop() {
        // Glide's circleCrop() downsamples with DownsampleStrategy.CENTER_INSIDE. Only its
        // optionalCircleCrop() uses CENTER_OUTSIDE, as both do here.
        return transform(DownsampleStrategy.CENTER_OUTSIDE, new CircleCrop(), true);
    }

    private T transform(DownsampleStrategy strategy, Transformation<Bitmap> transformation, boolean required) {
        if (isAutoCloneEnabled) {
            BaseRequestOptions<T> copy = clone();
            return copy.transform(strategy, transformation, required);
        }
        downsampleStrategy = strategy;
        fields |= DOWNSAMPLE;
        return transform(Bitmap.class, transformation, required);
    }

    /** A bitmap transformation the load must be able to apply. */
    public T transform(Transformation<Bitmap> transformation) {
        // Only Bitmap.class gets the transformation here. Glide's Bitmap transformation setters,
        // including this one and centerCrop() and the others, also register matching
        // transformations for Drawable, BitmapDrawable and GifDrawable.
        return transform(Bitmap.class, transformation, true);
    }

    /** Bitmap transformations applied in the given order. */
    @SuppressWarnings("unchecked")
    public T transform(Transformation<Bitmap>... transformations) {
        if (transformations.length > 1) {
            return transform(Bitmap.class, new MultiTransformation(transformations), true);
        } else if (transformations.length == 1) {
            return transform(transformations[0]);
        }
        return selfOrThrowIfLocked();
    }

    /** Like transform with several transformations. */
    @Deprecated
    @SuppressWarnings("unchecked")
    public T transforms(Transformation<Bitmap>... transformations) {
        // An empty array is accepted here, whereas Glide's MultiTransformation constructor throws
        // IllegalArgumentException for one.
        return transform(Bitmap.class, new MultiTransformation(transformations), true);
    }

    /** A bitmap transformation that is skipped where it can't be applied. */
    public T optionalTransform(Transformation<Bitmap> transformation) {
        return transform(Bitmap.class, transformation, false);
    }

    public <Y> T optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return transform(resourceClass, transformation, false);
    }

    public <Y> T transform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return transform(resourceClass, transformation, true);
    }

    private <Y> T transform(Class<Y> resourceClass, Transformation<Y> transformation, boolean required) {
        if (isAutoCloneEnabled) {
            BaseRequestOptions<T> copy = clone();
            return copy.transform(resourceClass, transformation, required);
        }
        transformations.put(resourceClass, transformation);
        fields |= TRANSFORMATION;
        fields &= ~DONT_TRANSFORM;
        if (required) {
            isTransformationRequired = true;
        }
        return selfOrThrowIfLocked();
    }

    /** Drops every transformation, also those set before. */
    public T dontTransform() {
        if (isAutoCloneEnabled) {
            return clone().dontTransform();
        }
        transformations.clear();
        isTransformationRequired = false;
        fields &= ~TRANSFORMATION;
        fields |= DONT_TRANSFORM;
        return selfOrThrowIfLocked();
    }

    /** Copies the settings that were set on the argument; the others stay. */
    public T apply(BaseRequestOptions<?> o) {
        if (isAutoCloneEnabled) {
            return clone().apply(o);
        }
        if ((o.fields & SIZE_MULTIPLIER) != 0) {
            sizeMultiplier = o.sizeMultiplier;
        }
        if ((o.fields & DISK_CACHE_STRATEGY) != 0) {
            diskCacheStrategy = o.diskCacheStrategy;
        }
        if ((o.fields & PRIORITY) != 0) {
            priority = o.priority;
        }
        if ((o.fields & ERROR) != 0) {
            errorPlaceholder = o.errorPlaceholder;
            errorId = o.errorId;
        }
        if ((o.fields & PLACEHOLDER) != 0) {
            placeholderDrawable = o.placeholderDrawable;
            placeholderId = o.placeholderId;
        }
        if ((o.fields & FALLBACK) != 0) {
            fallbackDrawable = o.fallbackDrawable;
            fallbackId = o.fallbackId;
        }
        if ((o.fields & IS_CACHEABLE) != 0) {
            isCacheable = o.isCacheable;
        }
        if ((o.fields & OVERRIDE) != 0) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if ((o.fields & SIGNATURE) != 0) {
            signature = o.signature;
        }
        if ((o.fields & RESOURCE_CLASS) != 0) {
            resourceClass = o.resourceClass;
        }
        if ((o.fields & THEME) != 0) {
            theme = o.theme;
        }
        if ((o.fields & ONLY_RETRIEVE_FROM_CACHE) != 0) {
            onlyRetrieveFromCache = o.onlyRetrieveFromCache;
        }
        if ((o.fields & USE_ANIMATION_POOL) != 0) {
            useAnimationPool = o.useAnimationPool;
        }
        if ((o.fields & USE_UNLIMITED_SOURCE_GENERATORS_POOL) != 0) {
            useUnlimitedSourceGeneratorsPool = o.useUnlimitedSourceGeneratorsPool;
        }
        if ((o.fields & FORMAT) != 0) {
            format = o.format;
        }
        if ((o.fields & DOWNSAMPLE) != 0) {
            downsampleStrategy = o.downsampleStrategy;
        }
        if ((o.fields & FRAME) != 0) {
            frame = o.frame;
        }
        if ((o.fields & ENCODE_FORMAT) != 0) {
            encodeFormat = o.encodeFormat;
        }
        if ((o.fields & ENCODE_QUALITY) != 0) {
            encodeQuality = o.encodeQuality;
        }
        if ((o.fields & TIMEOUT) != 0) {
            timeout = o.timeout;
        }
        if ((o.fields & DISALLOW_HARDWARE_CONFIG) != 0) {
            disallowHardwareConfig = o.disallowHardwareConfig;
        }
        if ((o.fields & DONT_ANIMATE) != 0) {
            dontAnimate = o.dontAnimate;
        }
        if ((o.fields & DONT_TRANSFORM) != 0) {
            transformations.clear();
            isTransformationRequired = false;
            fields = (fields & ~TRANSFORMATION) | DONT_TRANSFORM;
        }
        if ((o.fields & TRANSFORMATION) != 0) {
            transformations.putAll(o.transformations);
            isTransformationRequired |= o.isTransformationRequired;
            fields = (fields & ~DONT_TRANSFORM) | TRANSFORMATION;
        }
        options.putAll(o.options);
        fields |= o.fields & ~(TRANSFORMATION | DONT_TRANSFORM);
        return selfOrThrowIfLocked();
    }

    /** An unlocked copy: changes to it leave this instance as it is. */
    @Override
    @SuppressWarnings("unchecked")
    public T clone() {
        try {
            BaseRequestOptions<?> result = (BaseRequestOptions<?>) super.clone();
            result.transformations = new LinkedHashMap<>(transformations);
            result.options = new HashMap<>(options);
            result.isLocked = false;
            result.isAutoCloneEnabled = false;
            return (T) result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** After this, changes throw unless autoClone() is called. */
    public T lock() {
        isLocked = true;
        return self();
    }

    /** Locks, and makes every later change work on a clone. */
    public T autoClone() {
        // Glide throws IllegalStateException here when the options are already locked without
        // auto-clone. This stub turns them into auto-cloning options instead.
        isAutoCloneEnabled = true;
        return lock();
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public Drawable getErrorPlaceholder() {
        return errorPlaceholder;
    }

    public int getErrorId() {
        return errorId;
    }

    public Drawable getFallbackDrawable() {
        return fallbackDrawable;
    }

    public int getFallbackId() {
        return fallbackId;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public boolean isMemoryCacheable() {
        return isCacheable;
    }

    public boolean getOnlyRetrieveFromCache() {
        return onlyRetrieveFromCache;
    }

    public Key getSignature() {
        return signature;
    }

    public Resources.Theme getTheme() {
        return theme;
    }

    public int getTimeout() {
        return timeout;
    }

    public DecodeFormat getFormat() {
        return format;
    }

    public DownsampleStrategy getDownsampleStrategy() {
        return downsampleStrategy;
    }

    /**
     * The bitmap changed by the transformation set for bitmaps, for a target of outWidth x
     * outHeight px. Without one, the bitmap itself; or an error when transformations are
     * required but none is set for bitmaps.
     */
    @SuppressWarnings("unchecked")
    public Bitmap transformBitmap(Context context, Bitmap bitmap, int outWidth, int outHeight) {
        Transformation<?> transformation = transformations.get(Bitmap.class);
        if (transformation == null) {
            // Glide looks the resource class up by exact key and then by any key it is assignable
            // to, and throws only when a transformation is required but none is set at all. This
            // stub instead throws when some are set but none under Bitmap.class, and returns the
            // bitmap when none is set.
            if (isTransformationRequired && !transformations.isEmpty()) {
                throw new IllegalArgumentException("Missing transformation for Bitmap");
            }
            return bitmap;
        }
        return ((Transformation<Bitmap>) transformation).transform(context, bitmap, outWidth, outHeight);
    }

    /** Adds the settings that change the loaded image to a cache key. */
    public void updateCacheKey(MessageDigest digest) {
        if (signature != null) {
            signature.updateDiskCacheKey(digest);
        }
        for (Transformation<?> transformation : transformations.values()) {
            transformation.updateDiskCacheKey(digest);
        }
        digest.update((overrideWidth + "x" + overrideHeight + "*" + sizeMultiplier + ":" + format + ":"
                + downsampleStrategy.getClass().getName()).getBytes());
    }

    /** Applies several bitmap transformations in order. */
    private static final class MultiTransformation implements Transformation<Bitmap> {

        private final Transformation<Bitmap>[] transformations;

        MultiTransformation(Transformation<Bitmap>[] transformations) {
            this.transformations = transformations.clone();
        }

        @Override
        public Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
            Bitmap current = resource;
            for (Transformation<Bitmap> transformation : transformations) {
                current = transformation.transform(context, current, outWidth, outHeight);
            }
            return current;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            for (Transformation<Bitmap> transformation : transformations) {
                transformation.updateDiskCacheKey(messageDigest);
            }
        }
    }
}
