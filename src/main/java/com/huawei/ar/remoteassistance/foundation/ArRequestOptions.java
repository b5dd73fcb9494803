/*
 * Supplies typed RequestOptions for Glide. Static factories start a fresh ArRequestOptions with
 * one setting applied. Every fluent override calls the superclass and casts the result back, so a
 * chain such as centerCropTransform().placeholder(id) keeps the ArRequestOptions type. The casts
 * rely on the superclass returning either this or a clone, and both have the runtime type
 * ArRequestOptions. Six common option sets are built on first request and kept in static fields.
 * Because they pass through autoClone, a later change to one of them yields a modified copy and
 * leaves the shared instance untouched.
 */
package com.huawei.ar.remoteassistance.foundation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ArRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Filled by fitCenterTransform() on its first call; until then it is null, and afterwards it
     * is shared by every caller.
     */
    private static ArRequestOptions FIT_CENTER;

    /**
     * Shared center-inside options, built lazily by centerInsideTransform().
     */
    private static ArRequestOptions CENTER_INSIDE;

    /**
     * Shared center-crop options, built lazily by centerCropTransform().
     */
    private static ArRequestOptions CENTER_CROP;

    /**
     * Shared circle-crop options, built lazily by circleCropTransform().
     */
    private static ArRequestOptions CIRCLE_CROP;

    /**
     * Shared options with no transformation, built lazily by noTransformation().
     */
    private static ArRequestOptions NO_TRANSFORMATION;

    /**
     * Shared options with animation disabled, built lazily by noAnimation().
     */
    private static ArRequestOptions NO_ANIMATION;

    @NonNull
    @CheckResult
    public static ArRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // Not cached: each call builds new options around the given transformation.
        return (new ArRequestOptions()).transform(transformation);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions centerCropTransform() {
        if (CENTER_CROP == null) {
            // autoClone marks the shared instance so that a caller chaining further settings works
            // on a copy. Without it, one caller's placeholder would leak into every later user of
            // these options.
            CENTER_CROP = (new ArRequestOptions()).centerCrop().autoClone();
        }

        return CENTER_CROP;
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions centerInsideTransform() {
        if (CENTER_INSIDE == null) {
            CENTER_INSIDE = (new ArRequestOptions()).centerInside().autoClone();
        }

        return CENTER_INSIDE;
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions circleCropTransform() {
        if (CIRCLE_CROP == null) {
            CIRCLE_CROP = (new ArRequestOptions()).circleCrop().autoClone();
        }

        return CIRCLE_CROP;
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        return (new ArRequestOptions()).decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (new ArRequestOptions()).diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return (new ArRequestOptions()).downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return (new ArRequestOptions()).encodeFormat(format);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions encodeQualityOf(@IntRange(from = 0L, to = 100L) int quality) {
        // Quality is a compression level from 0 to 100 and only takes effect for lossy formats
        // chosen through encodeFormat.
        return (new ArRequestOptions()).encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions errorOf(@Nullable Drawable errorDrawable) {
        return (new ArRequestOptions()).error(errorDrawable);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions fitCenterTransform() {
        if (FIT_CENTER == null) {
            FIT_CENTER = (new ArRequestOptions()).fitCenter().autoClone();
        }

        return FIT_CENTER;
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions formatOf(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return (new ArRequestOptions()).format(format);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions frameOf(@IntRange(from = 0L) long frameTimeMicros) {
        // frameTimeMicros is a position in microseconds within a video, used to select the frame
        // to decode.
        return (new ArRequestOptions()).frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions noAnimation() {
        if (NO_ANIMATION == null) {
            NO_ANIMATION = (new ArRequestOptions()).dontAnimate().autoClone();
        }

        return NO_ANIMATION;
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions noTransformation() {
        if (NO_TRANSFORMATION == null) {
            // dontTransform clears every transformation, so images are shown at their decoded
            // shape.
            NO_TRANSFORMATION = (new ArRequestOptions()).dontTransform().autoClone();
        }

        return NO_TRANSFORMATION;
    }

    @NonNull
    @CheckResult
    public static <T> ArRequestOptions option(@NonNull Option<T> option, @NonNull T value) {
        return (new ArRequestOptions()).set(option, value);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions overrideOf(int width, int height) {
        // width and height are target pixel sizes that replace the size measured from the target
        // view.
        return (new ArRequestOptions()).override(width, height);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions overrideOf(int size) {
        // Makes a square override, so overrideOf(200) equals overrideOf(200, 200).
        return (new ArRequestOptions()).override(size);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions placeholderOf(@Nullable Drawable drawable) {
        return (new ArRequestOptions()).placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions placeholderOf(@DrawableRes int resourceId) {
        return (new ArRequestOptions()).placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions priorityOf(@NonNull com.bumptech.glide.Priority priority) {
        return (new ArRequestOptions()).priority(priority);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions signatureOf(@NonNull Key signature) {
        return (new ArRequestOptions()).signature(signature);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions sizeMultiplierOf(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // Scales the target size before loading. For example, 0.5 on a 400x300 target requests
        // about 200x150. Glide rejects values outside 0 to 1 with IllegalArgumentException.
        return (new ArRequestOptions()).sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        // true skips only the in-memory cache; disk caching is set separately through
        // diskCacheStrategyOf.
        return (new ArRequestOptions()).skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions timeoutOf(@IntRange(from = 0L) int timeout) {
        // Sets the network fetch timeout, in milliseconds.
        return (new ArRequestOptions()).timeout(timeout);
    }

    @NonNull
    @CheckResult
    public static ArRequestOptions errorOf(@DrawableRes int resourceId) {
        return (new ArRequestOptions()).error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the settings explicitly set on the other options over this instance's settings;
        // any setting the other leaves unset keeps its current value here.
        return (ArRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public ArRequestOptions autoClone() {
        // After this call, every change method returns a modified clone and leaves this instance
        // as it was.
        return (ArRequestOptions) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions centerCrop() {
        return (ArRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions centerInside() {
        return (ArRequestOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions circleCrop() {
        return (ArRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ArRequestOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions disallowHardwareConfig() {
        return (ArRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ArRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions dontAnimate() {
        return (ArRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions dontTransform() {
        return (ArRequestOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ArRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ArRequestOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (ArRequestOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions error(@Nullable Drawable drawable) {
        return (ArRequestOptions) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions error(@DrawableRes int resourceId) {
        return (ArRequestOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions fallback(@Nullable Drawable drawable) {
        // The fallback drawable shows when the load model is null, while the error drawable shows
        // when loading a non-null model fails.
        return (ArRequestOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions fallback(@DrawableRes int resourceId) {
        return (ArRequestOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions fitCenter() {
        return (ArRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions format(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return (ArRequestOptions) super.format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
        return (ArRequestOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    public ArRequestOptions lock() {
        // Freezes the instance, so a later change call throws instead of modifying it, unless
        // autoClone was used.
        return (ArRequestOptions) super.lock();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions onlyRetrieveFromCache(boolean flag) {
        // true makes the load fail when the image is in neither the memory cache nor the disk
        // cache, rather than fetching it.
        return (ArRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions optionalCenterCrop() {
        // The optional variants skip resource types that have no matching transformation, whereas
        // centerCrop and its siblings fail on such types.
        return (ArRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions optionalCenterInside() {
        return (ArRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions optionalCircleCrop() {
        return (ArRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions optionalFitCenter() {
        return (ArRequestOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (ArRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> ArRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (ArRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions override(int width, int height) {
        return (ArRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions override(int size) {
        return (ArRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions placeholder(@Nullable Drawable drawable) {
        return (ArRequestOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ArRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (ArRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> ArRequestOptions set(@NonNull Option<Y> key, @NonNull Y value) {
        // Stores a typed value that decoders and loaders read back by its Option key.
        return (ArRequestOptions) super.set(key, value);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions signature(@NonNull Key signature) {
        // The signature is mixed into cache keys, so a new signature makes old cached copies miss.
        return (ArRequestOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (ArRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ArRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions theme(@Nullable Resources.Theme theme) {
        // This theme is used to resolve placeholder, error and fallback drawables given by
        // resource id.
        return (ArRequestOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions timeout(@IntRange(from = 0L) int timeout) {
        return (ArRequestOptions) super.timeout(timeout);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ArRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final ArRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Applies all the given transformations to the same bitmap, in the order given.
        return (ArRequestOptions) super.transform(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    @CheckResult
    public final ArRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (ArRequestOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> ArRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // The transformation applies only to resources of resourceClass.
        return (ArRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions useAnimationPool(boolean flag) {
        return (ArRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public ArRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ArRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    public ArRequestOptions clone() {
        // Returns an unlocked copy whose changes do not touch this instance; this is how the
        // autoCloned shared options stay fixed.
        return (ArRequestOptions) super.clone();
    }
}
