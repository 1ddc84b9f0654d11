/*
 * Narrows Glide's RequestOptions so that chained option calls keep returning GlideRequestOptions.
 * Each override calls the base method and casts the result, except lock, which returns this.
 * GlideRequestManager.setRequestOptions uses apply on a new instance to wrap any plain
 * RequestOptions, so the options it passes to its base are always of this type.
 */
package com.fenbevex.android.foodnetwork.app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options that keep their own type when chained.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions apply(final BaseRequestOptions<?> requestOptions) {
        // Copies the given options onto this instance. GlideRequestManager calls it on a fresh
        // instance to convert plain RequestOptions.
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions clone() {
        // Object.clone keeps the runtime class, so the copy is still a GlideRequestOptions and
        // this cast holds.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(
        final Class<?> resourceClass
    ) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(
        final DiskCacheStrategy diskCacheStrategy
    ) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions downsample(
        final DownsampleStrategy strategy
    ) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions error(final int errorId) {
        return (GlideRequestOptions) super.error(errorId);
    }

    @Override
    public GlideRequestOptions fallback(final int errorId) {
        return (GlideRequestOptions) super.fallback(errorId);
    }

    @Override
    public GlideRequestOptions lock() {
        // The base return value is dropped and this is returned, because locking acts on this
        // instance. After this the base refuses further changes unless autoClone was set, in which
        // case changes go to a copy.
        super.lock();

        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(
        final int width,
        final int height
    ) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions override(final int width) {
        // The single value sets both sides, so override(64) matches override(64, 64).
        return (GlideRequestOptions) super.override(width);
    }

    @Override
    public GlideRequestOptions priority(
        final Priority priority
    ) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(
        final Option<Y> option,
        final Y value
    ) {
        // Y ties the value to the option's type.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(
        final Key encoder
    ) {
        return (GlideRequestOptions) super.signature(encoder);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(final float sizeMultiplier) {
        // The base accepts only 0 to 1; 0.25f loads at a quarter of the target size.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(final boolean value) {
        return (GlideRequestOptions) super.skipMemoryCache(value);
    }

    @Override
    public GlideRequestOptions transform(
        final Transformation<Bitmap> transformation
    ) {
        // Only Bitmap transformations fit this override.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Deprecated
    @SafeVarargs
    @Override
    public final GlideRequestOptions transforms(final Transformation<Bitmap>... transformations) {
        // The varargs array goes straight to the base, which applies the transformations in the
        // order given.
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    public GlideRequestOptions useAnimationPool(final boolean value) {
        return (GlideRequestOptions) super.useAnimationPool(value);
    }
}
