/*
 * Dagger members injector that fills the analytics manager field of a BaseAnalyticsOnClickListener
 * from a provider.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAnalyticsOnClickListener_MembersInjector implements MembersInjector<BaseAnalyticsOnClickListener> {
    private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

    public BaseAnalyticsOnClickListener_MembersInjector(Provider<AnalyticsManager> mAnalyticsManagerProvider) {
        this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    }

    public static MembersInjector<BaseAnalyticsOnClickListener> create(
            Provider<AnalyticsManager> mAnalyticsManagerProvider) {
        return new BaseAnalyticsOnClickListener_MembersInjector(mAnalyticsManagerProvider);
    }

    @Override
    public void injectMembers(BaseAnalyticsOnClickListener instance) {
        // Calls the provider on every injection, so each listener gets whatever that provider
        // returns at that moment.
        injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    }

    /**
     * Static so a caller can set the field without building an injector; it writes mManager as
     * given, with no null check.
     */
    public static void injectMAnalyticsManager(BaseAnalyticsOnClickListener instance, AnalyticsManager manager) {
        instance.mManager = manager;
    }

}
