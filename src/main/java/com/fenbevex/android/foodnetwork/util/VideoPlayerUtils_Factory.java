/*
 * Builds VideoPlayerUtils objects for Dagger from three providers: Context, SystemUtils and
 * SharedPreferencesUtils. create and the constructor only store the providers. Each get or
 * createInstance call forwards all three to the static newInstance, which resolves each one and
 * passes the results to the VideoPlayerUtils constructor.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for VideoPlayerUtils.
 */
public final class VideoPlayerUtils_Factory implements Factory {
    /**
     * The three provider fields are set once in the constructor and never reassigned, so every
     * instance built by one factory draws from the same providers.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SystemUtils> systemUtilsProvider;
    private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

    public VideoPlayerUtils_Factory(Provider<Context> contextProvider,
                                    Provider<SystemUtils> systemUtilsProvider,
                                    Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
        this.contextProvider = contextProvider;
        this.systemUtilsProvider = systemUtilsProvider;
        this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public VideoPlayerUtils createInstance() {
        return newInstance(contextProvider, systemUtilsProvider, sharedPreferencesUtilsProvider);
    }

    public static VideoPlayerUtils newInstance(Provider<Context> contextProvider, Provider<SystemUtils> systemUtilsProvider, Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
        // Providers are resolved left to right in constructor order; if resolving one throws, no
        // VideoPlayerUtils is built.
        return new VideoPlayerUtils(contextProvider.get(), systemUtilsProvider.get(), sharedPreferencesUtilsProvider.get());
    }

    public static VideoPlayerUtils_Factory create(Provider<Context> contextProvider, Provider<SystemUtils> systemUtilsProvider, Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
        return new VideoPlayerUtils_Factory(contextProvider, systemUtilsProvider, sharedPreferencesUtilsProvider);
    }
}
