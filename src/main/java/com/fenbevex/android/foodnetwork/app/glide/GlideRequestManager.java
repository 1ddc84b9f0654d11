package com.fenbevex.android.foodnetwork.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out {@linkplain GlideRequestBuilder}s and {@linkplain GlideRequestOptions}.
 */
public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(
        final Glide glide,
        final Lifecycle lifecycle,
        final RequestManagerTreeNode treeNode,
        final Context context
    ) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Wraps options that are not yet {@linkplain GlideRequestOptions} before passing them on.
     * @param request The options to set.
     */
    @Override
    protected void setRequestOptions(
        final RequestOptions request
    ) {
        // Options already of this type pass through as they are. Other options are merged into a
        // fresh GlideRequestOptions, so later chained calls keep the subclass type.
        if (request instanceof GlideRequestOptions) {
            super.setRequestOptions(request);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(request));
        }
    }

    /**
     * Returns this whatever super.addDefaultRequestListener returns, so callers keep the GlideRequestManager type.
     */
    @Override
    public GlideRequestManager addDefaultRequestListener(
        final RequestListener<Object> requestListener
    ) {
        super.addDefaultRequestListener(requestListener);

        return this;
    }

    /**
     * Creates a {@linkplain GlideRequestBuilder} for the given resource type.
     * @param <ResourceType> The type of resource to load.
     * @param resourceType The {@linkplain Class} of the resource.
     * @return The {@linkplain GlideRequestBuilder}.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
        final Class<ResourceType> resourceType
    ) {
        // Each call builds a new builder bound to this manager. The casts in the methods below
        // hold only if the base methods create their builders through this method.
        return new GlideRequestBuilder<>(glide, this, resourceType, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(
        final Uri uri
    ) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(
        final Integer resourceId
    ) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(
        final Object model
    ) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(
        final String string
    ) {
        return (GlideRequestBuilder) super.load(string);
    }
}
