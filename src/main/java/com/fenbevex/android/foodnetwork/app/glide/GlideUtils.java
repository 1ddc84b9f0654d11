package com.fenbevex.android.foodnetwork.app.glide;

import android.content.Context;

/**
 * Entry point to this app's Glide request manager.
 */
public final class GlideUtils {
    /**
     * Gets our {@code GlideRequestManager} for the given {@link android.content.Context}.
     * @param context The {@code context} to load with.
     * @return A {@link GlideRequestManager}.
     */
    public static GlideRequestManager with(final Context context) {
        // This throws ClassCastException if the manager returned for this context is not a
        // GlideRequestManager.
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
