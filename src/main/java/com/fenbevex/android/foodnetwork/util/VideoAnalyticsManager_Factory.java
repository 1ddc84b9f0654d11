/*
 * Builds VideoAnalyticsManager objects for Dagger around an AnalyticsManager dependency. create
 * keeps the provider, and get runs through createInstance into the static newInstance. newInstance
 * resolves one AnalyticsManager and wraps it in a new manager on every call.
 */
package com.fenbevex.android.foodnetwork.util;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for VideoAnalyticsManager.
 */
public final class VideoAnalyticsManager_Factory implements Factory {
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public VideoAnalyticsManager_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public VideoAnalyticsManager createInstance() {
        return newInstance(analyticsManagerProvider);
    }

    public static VideoAnalyticsManager newInstance(Provider<AnalyticsManager> analyticsManagerProvider) {
        // Whether callers share one AnalyticsManager depends on the provider's own scoping; this
        // line asks it for one each time.
        return new VideoAnalyticsManager(analyticsManagerProvider.get());
    }

    public static VideoAnalyticsManager_Factory create(Provider<AnalyticsManager> analyticsManagerProvider) {
        return new VideoAnalyticsManager_Factory(analyticsManagerProvider);
    }
}
