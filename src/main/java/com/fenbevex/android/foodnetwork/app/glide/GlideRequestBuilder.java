/*
 * Narrows Glide's RequestBuilder so that chained calls keep returning GlideRequestBuilder. Each
 * override calls the base method, casts the result and adds no behaviour of its own.
 * GlideRequestManager.as creates these with its Glide, itself and its context, and its asBitmap,
 * asDrawable and load methods cast to this type. The casts hold only while the base returns an
 * instance of this class. They are casts to the raw type, so TranscodeType is not checked at
 * runtime.
 */
package com.fenbevex.android.foodnetwork.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder that keeps its own type when chained.
 * @param <TranscodeType> The type the request loads into.
 */
public class GlideRequestBuilder<TranscodeType extends Object> extends RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(
        final Glide glide,
        final RequestManager requestManager,
        final Class<TranscodeType> transcodeClass,
        final Context context
    ) {
        // No extra state is kept, so a copy made by clone carries only what the base class holds.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns the builder that super.addListener returns, so the chain stays on the builder that
     * holds the listener. This also holds for load(Uri), load(Object), load(String) and transition.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(
        final RequestListener<TranscodeType> requestListener
    ) {
        return (GlideRequestBuilder) super.addListener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(
        final BaseRequestOptions<?> requestOptions
    ) {
        // The given options are merged into this builder by the base apply. Both a
        // GlideRequestOptions and a plain RequestOptions fit the BaseRequestOptions parameter.
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is still a GlideRequestBuilder and
        // this cast holds.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(
        final Class<?> resourceClass
    ) {
        // resourceClass is a Class<?>, so any decode target can be named here without tying it to
        // TranscodeType.
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(
        final DiskCacheStrategy diskCacheStrategy
    ) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(
        final DownsampleStrategy strategy
    ) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(
        final int errorId
    ) {
        // errorId is the drawable resource id shown if the load fails.
        return (GlideRequestBuilder) super.error(errorId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fallback(
        final int drawableResNoAnim
    ) {
        // drawableResNoAnim is passed as the fallback drawable resource id, which Glide shows when
        // the model is null.
        return (GlideRequestBuilder) super.fallback(drawableResNoAnim);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(
        final DecodeFormat format
    ) {
        return (GlideRequestBuilder) super.format(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(
        final RequestListener<TranscodeType> targetListener
    ) {
        // Unlike addListener, this replaces any listeners set earlier with the given one.
        return (GlideRequestBuilder) super.listener(targetListener);
    }

    /**
     * The base result is returned. Callers get the builder that holds the Uri as its model.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(
        final Uri uri
    ) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(
        final Integer resourceId
    ) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    /**
     * Any model type is accepted here. Its base call is made first, and then the builder it
     * returns is returned for further chaining.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(
        final Object model
    ) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(
        final String string
    ) {
        return (GlideRequestBuilder) super.load(string);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // Unlike centerCrop, the optional variant skips resource types it cannot transform instead
        // of throwing; the same holds for the two optional methods below.
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(
        final int width,
        final int height
    ) {
        // Fixes the requested size in pixels; override(200, 100), for example, asks for a 200 by
        // 100 load.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(
        final int size
    ) {
        // One size is used for both sides, so override(300) has the same effect as override(300,
        // 300).
        return (GlideRequestBuilder) super.override(size);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(
        final Priority priority
    ) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(
        final Option<Y> option,
        final Y value
    ) {
        // Y ties the value to the option's type, so an Option<Boolean> accepts only a Boolean
        // value.
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(
        final Key encoder
    ) {
        return (GlideRequestBuilder) super.signature(encoder);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(
        final float sizeMultiplier
    ) {
        // The base rejects multipliers outside 0 to 1 with IllegalArgumentException; 0.5f loads at
        // half the target size.
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(
        final boolean skipMemoryCache
    ) {
        // true skips only the memory cache; disk caching is set separately through
        // diskCacheStrategy.
        return (GlideRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(
        final int errorId
    ) {
        // errorId is passed to the base placeholder as the drawable resource shown while the load
        // runs.
        return (GlideRequestBuilder) super.placeholder(errorId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(
        final Transformation<Bitmap> transformation
    ) {
        // Only Bitmap transformations fit this signature; the base applies them to the decoded
        // image.
        return (GlideRequestBuilder) super.transform(transformation);
    }

    /**
     * The base result is returned, so the chain stays on the builder that holds the transition
     * options.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transition(
        final TransitionOptions<?, ? super TranscodeType> transitionOptions
    ) {
        return (GlideRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(
        final boolean hongAvailable
    ) {
        // hongAvailable is passed unchanged as the base flag for loading on the animation executor
        // pool.
        return (GlideRequestBuilder) super.useAnimationPool(hongAvailable);
    }
}
