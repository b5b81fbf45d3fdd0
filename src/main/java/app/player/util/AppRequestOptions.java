/*
 * Extends Glide's RequestOptions so that every chained option call returns AppRequestOptions
 * rather than the base type. Each override forwards its arguments unchanged to the superclass
 * method and casts the result, adding no behaviour of its own. Callers can therefore build options
 * in one fluent chain, such as new AppRequestOptions().centerCrop().override(200), and keep the
 * subclass type at every step. Each cast holds only while the superclass hands back this object or
 * a clone of it, since that keeps the runtime class AppRequestOptions.
 */
package app.player.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Cloneable is declared so that clone, and any copy made once autoClone is on, keeps the
 * AppRequestOptions runtime class that every cast below depends on.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * The optional variants apply their transformation only to resource types that have one and
     * skip the rest, whereas fitCenter, centerCrop and the like make the transformation required.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * Registers the transformation for resourceClass alone; the shared type parameter ties the
     * transformation to that class, so a mismatched pair does not compile.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                                   @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Equivalent to override(size, size), so override(300) requests a 300 by 300 pixel target.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions override(int size) {
        return (AppRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * The Option key and its value share one type parameter, so a value of the wrong type is a
     * compile error rather than a runtime failure.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    /**
     * The signature becomes part of the cache key, so changing it makes earlier cached results
     * miss.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions signature(@NonNull Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    /**
     * Scales the target size and must lie between 0 and 1; for example, 0.5 on a 400 pixel target
     * loads at 200 pixels.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions theme(@NonNull Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    /**
     * The timeout is in milliseconds.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions timeout(int timeout) {
        return (AppRequestOptions) super.timeout(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass,
                                           @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    /**
     * Passes the same varargs to the superclass as transform does and is marked deprecated
     * together with the method it overrides.
     */
    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions useAnimationPool(boolean toggle) {
        return (AppRequestOptions) super.useAnimationPool(toggle);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean toggle) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(toggle);
    }

    /**
     * Copies only the options that were explicitly set on the argument; options the argument
     * leaves unset keep their current values here.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    /**
     * After this call, each further option call works on a clone, so a shared base instance is not
     * changed by callers that chain onto it.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    /**
     * The copy is a separate AppRequestOptions with its lock cleared, so it can be changed without
     * affecting this instance.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    /**
     * Sets the quality used when transformed bitmaps are encoded for the disk cache, in the 0 to
     * 100 range that Bitmap.compress accepts.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions encodeQuality(int quality) {
        return (AppRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions error(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    /**
     * Shown when the model is null; if no fallback is set, a null model shows the error drawable
     * instead.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fallback(int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions format(@NonNull DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    /**
     * Selects the video frame to decode by its time in microseconds; the annotation requires a
     * value of zero or more.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions frame(@IntRange(from = 0) long value) {
        return (AppRequestOptions) super.frame(value);
    }

    /**
     * Once the options are locked, any further option call throws unless autoClone is on, which
     * keeps shared options fixed.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    /**
     * With true, the load fails when no cached copy exists instead of fetching from the source.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }
}
