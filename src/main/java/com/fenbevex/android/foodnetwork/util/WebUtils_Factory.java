/*
 * Builds WebUtils objects for Dagger. The stored Context provider is asked for a Context on every
 * get, createInstance or newInstance call, and each call yields a separate WebUtils instance.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for WebUtils.
 */
public final class WebUtils_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public WebUtils_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public WebUtils createInstance() {
        return newInstance(contextProvider);
    }

    public static WebUtils newInstance(Provider<Context> contextProvider) {
        return new WebUtils(contextProvider.get());
    }

    public static WebUtils_Factory create(Provider<Context> contextProvider) {
        return new WebUtils_Factory(contextProvider);
    }
}
