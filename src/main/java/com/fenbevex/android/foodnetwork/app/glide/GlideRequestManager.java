package com.fenbevex.android.foodnetwork.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.h;
import com.bumptech.glide.manager.m;
import com.bumptech.glide.request.f;
import com.bumptech.glide.request.g;

/**
 * Request manager that hands out {@linkplain GlideRequestBuilder}s and {@linkplain GlideRequestOptions}.
 */
public class GlideRequestManager extends h {
    public GlideRequestManager(
        final com.bumptech.glide.c glide,
        final com.bumptech.glide.manager.h lifecycle,
        final m treeNode,
        final Context context
    ) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Wraps options that are not yet {@linkplain GlideRequestOptions} before passing them on.
     * @param request The options to set.
     */
    @Override
    public void B(
        final g request
    ) {
        // Options already of this type pass through as they are. Other options are merged into a
        // fresh GlideRequestOptions, so later chained calls keep the subclass type.
        if (request instanceof GlideRequestOptions) {
            super.B(request);
        } else {
            super.B(new GlideRequestOptions().a(request));
        }
    }

    /**
     * Returns this whatever super.a returns, so callers keep the GlideRequestManager type.
     */
    @Override
    public GlideRequestManager a(
        final f<Object> requestListener
    ) {
        super.a(requestListener);

        return this;
    }

    /**
     * Creates a {@linkplain GlideRequestBuilder} for the given resource type.
     * @param <ResourceType> The type of resource to load.
     * @param resourceType The {@linkplain Class} of the resource.
     * @return The {@linkplain GlideRequestBuilder}.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> d(
        final Class<ResourceType> resourceType
    ) {
        // Each call builds a new builder bound to this manager. The casts in the methods below
        // hold only if the base methods create their builders through this method.
        return new GlideRequestBuilder<>(a, this, resourceType, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> j() {
        return (GlideRequestBuilder<Bitmap>) super.j();
    }

    @Override
    public GlideRequestBuilder<Drawable> m() {
        return (GlideRequestBuilder<Drawable>) super.m();
    }

    @Override
    public GlideRequestBuilder<Drawable> t(
        final Uri uri
    ) {
        return (GlideRequestBuilder) super.t(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> u(
        final Integer resourceId
    ) {
        return (GlideRequestBuilder) super.u(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> v(
        final Object model
    ) {
        return (GlideRequestBuilder) super.v(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> w(
        final String string
    ) {
        return (GlideRequestBuilder) super.w(string);
    }
}
