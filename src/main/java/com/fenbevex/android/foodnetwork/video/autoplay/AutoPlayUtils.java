package com.fenbevex.android.foodnetwork.video.autoplay;

import android.content.Context;

import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;

import javax.inject.Inject;

/**
 * Autoplay helper of the feed's video lists (AutoPlayRecyclerView); built by Dagger
 * (AutoPlayUtils_Factory) from the application context and the app's preferences.
 */
public class AutoPlayUtils {
    private final Context context;
    private final SharedPreferencesUtils sharedPreferencesUtils;

    @Inject
    public AutoPlayUtils(Context context, SharedPreferencesUtils sharedPreferencesUtils) {
        this.context = context;
        this.sharedPreferencesUtils = sharedPreferencesUtils;
    }
}
