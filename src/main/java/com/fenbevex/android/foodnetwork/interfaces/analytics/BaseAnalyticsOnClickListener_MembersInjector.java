package com.fenbevex.android.foodnetwork.interfaces.analytics;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;

import dagger.MembersInjector;

public final class BaseAnalyticsOnClickListener_MembersInjector implements MembersInjector<BaseAnalyticsOnClickListener> {

    /**
     * Writes the field directly; this must happen before any click is tracked.
     */
    public static void injectManager(BaseAnalyticsOnClickListener instance, AnalyticsManager manager) {
        instance.mManager = manager;
    }

}
