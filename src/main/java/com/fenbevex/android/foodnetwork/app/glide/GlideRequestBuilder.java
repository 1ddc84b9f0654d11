package com.fenbevex.android.foodnetwork.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.g;
import com.bumptech.glide.h;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.f;

/**
 * Request builder that keeps its own type when chained.
 * @param <TranscodeType> The type the request loads into.
 */
public class GlideRequestBuilder<TranscodeType extends Object> extends g<TranscodeType> implements Cloneable {
    /**
     * The arguments pass straight to the base builder. transcodeClass must match TranscodeType,
     * since later casts rely on it.
     */
    public GlideRequestBuilder(
        final com.bumptech.glide.c glide,
        final h requestManager,
        final Class<TranscodeType> transcodeClass,
        final Context context
    ) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns this whatever super.y0 returns, so the chain stays on this builder. This also holds
     * for M0, O0, P0 and T0.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> y0(
        final f<TranscodeType> requestListener
    ) {
        super.y0(requestListener);

        return this;
    }

    /**
     * Like the other overrides, this narrows the return type so chained calls keep
     * GlideRequestBuilder. The cast succeeds only when the base result is an instance of this
     * class. If it is not, the call throws ClassCastException at this line rather than later in
     * the chain.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> a(
        final com.bumptech.glide.request.a<?> requestOptions
    ) {
        return (GlideRequestBuilder) super.a(requestOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d() {
        return (GlideRequestBuilder) super.d();
    }

    /**
     * Object.clone keeps the runtime class, so the copy can be cast back to GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(
        final Class<?> resourceClass
    ) {
        return (GlideRequestBuilder) super.h(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(
        final com.bumptech.glide.load.engine.h diskCacheStrategy
    ) {
        return (GlideRequestBuilder) super.i(diskCacheStrategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j(
        final DownsampleStrategy strategy
    ) {
        return (GlideRequestBuilder) super.j(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l(
        final int errorId
    ) {
        return (GlideRequestBuilder) super.l(errorId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> m(
        final int drawableResNoAnim
    ) {
        return (GlideRequestBuilder) super.m(drawableResNoAnim);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o(
        final DecodeFormat format
    ) {
        return (GlideRequestBuilder) super.o(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> L0(
        final f<TranscodeType> targetListener
    ) {
        return (GlideRequestBuilder) super.L0(targetListener);
    }

    /**
     * The base result is ignored. Callers get this builder, which now holds the Uri as its model.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> M0(
        final Uri uri
    ) {
        super.M0(uri);

        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> N0(
        final Integer resourceId
    ) {
        return (GlideRequestBuilder) super.N0(resourceId);
    }

    /**
     * Any model type is accepted here. Its base call is made first, and then this same builder is
     * returned for further chaining.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> O0(
        final Object model
    ) {
        super.O0(model);

        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> P0(
        final String string
    ) {
        super.P0(string);

        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V() {
        return (GlideRequestBuilder) super.V();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y() {
        return (GlideRequestBuilder) super.Y();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z() {
        return (GlideRequestBuilder) super.Z();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(
        final int width,
        final int height
    ) {
        return (GlideRequestBuilder) super.c0(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e0(
        final int size
    ) {
        return (GlideRequestBuilder) super.e0(size);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f0(
        final Priority priority
    ) {
        return (GlideRequestBuilder) super.f0(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> m0(
        final e<Y> option,
        final Y value
    ) {
        return (GlideRequestBuilder) super.m0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n0(
        final com.bumptech.glide.load.c encoder
    ) {
        return (GlideRequestBuilder) super.n0(encoder);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p0(
        final float sizeMultiplier
    ) {
        return (GlideRequestBuilder) super.p0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q0(
        final boolean skipMemoryCache
    ) {
        return (GlideRequestBuilder) super.q0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> r0(
        final int errorId
    ) {
        return (GlideRequestBuilder) super.r0(errorId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s0(
        final i<Bitmap> transformation
    ) {
        return (GlideRequestBuilder) super.s0(transformation);
    }

    /**
     * The base result is dropped and this is returned, so the transition options stay on this same
     * builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> T0(
        final com.bumptech.glide.i<?, ? super TranscodeType> transitionOptions
    ) {
        super.T0(transitionOptions);

        return this;
    }

    /**
     * The parameter name stands as given. The value passes unchanged to the base method.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> x0(
        final boolean hongAvailable
    ) {
        return (GlideRequestBuilder) super.x0(hongAvailable);
    }
}
