package com.fenbevex.android.foodnetwork.app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.g;

/**
 * Request options that keep their own type when chained.
 */
public final class GlideRequestOptions extends g implements Cloneable {
    /**
     * Each override narrows the return type so a chain of calls stays typed as
     * GlideRequestOptions. The cast succeeds only when the base method returns an instance of this
     * class, such as this object or a copy of it.
     */
    @Override
    public GlideRequestOptions a(final com.bumptech.glide.request.a<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    /**
     * Object.clone keeps the runtime class, so this cast holds.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions h(
        final Class<?> resourceClass
    ) {
        return (GlideRequestOptions) super.h(resourceClass);
    }

    @Override
    public GlideRequestOptions i(
        final h diskCacheStrategy
    ) {
        return (GlideRequestOptions) super.i(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions j(
        final DownsampleStrategy strategy
    ) {
        return (GlideRequestOptions) super.j(strategy);
    }

    @Override
    public GlideRequestOptions l(final int errorId) {
        return (GlideRequestOptions) super.l(errorId);
    }

    @Override
    public GlideRequestOptions m(final int errorId) {
        return (GlideRequestOptions) super.m(errorId);
    }

    /**
     * Returns this directly instead of casting the base result. The chain continues on this same
     * object.
     */
    @Override
    public GlideRequestOptions U() {
        super.U();

        return this;
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }

    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @Override
    public GlideRequestOptions c0(
        final int width,
        final int height
    ) {
        return (GlideRequestOptions) super.c0(width, height);
    }

    @Override
    public GlideRequestOptions e0(final int width) {
        return (GlideRequestOptions) super.e0(width);
    }

    @Override
    public GlideRequestOptions f0(
        final Priority priority
    ) {
        return (GlideRequestOptions) super.f0(priority);
    }

    @Override
    public <Y> GlideRequestOptions m0(
        final e<Y> option,
        final Y value
    ) {
        return (GlideRequestOptions) super.m0(option, value);
    }

    @Override
    public GlideRequestOptions n0(
        final com.bumptech.glide.load.c encoder
    ) {
        return (GlideRequestOptions) super.n0(encoder);
    }

    @Override
    public GlideRequestOptions p0(final float sizeMultiplier) {
        return (GlideRequestOptions) super.p0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions q0(final boolean value) {
        return (GlideRequestOptions) super.q0(value);
    }

    @Override
    public GlideRequestOptions s0(
        final i<Bitmap> transformation
    ) {
        return (GlideRequestOptions) super.s0(transformation);
    }

    @Deprecated
    @SafeVarargs
    @Override
    public final GlideRequestOptions w0(final i<Bitmap>... transformations) {
        return (GlideRequestOptions) super.w0(transformations);
    }

    @Override
    public GlideRequestOptions x0(final boolean value) {
        return (GlideRequestOptions) super.x0(value);
    }
}
