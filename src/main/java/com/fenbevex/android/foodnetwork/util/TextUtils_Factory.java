/*
 * Builds TextUtils objects for Dagger from two providers, one for WebUtils and one for Context.
 * get delegates to createInstance, which passes the stored providers to the static newInstance.
 * newInstance resolves both providers and calls the constructor, giving a new TextUtils per call.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for TextUtils.
 */
public final class TextUtils_Factory implements Factory {
    private final Provider<WebUtils> webUtilsProvider;
    private final Provider<Context> contextProvider;

    public TextUtils_Factory(Provider<WebUtils> webUtilsProvider, Provider<Context> contextProvider) {
        this.webUtilsProvider = webUtilsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public TextUtils createInstance() {
        return newInstance(webUtilsProvider, contextProvider);
    }

    public static TextUtils newInstance(Provider<WebUtils> webUtilsProvider, Provider<Context> contextProvider) {
        // Providers are resolved in constructor-argument order: WebUtils first, then Context.
        return new TextUtils(webUtilsProvider.get(), contextProvider.get());
    }

    public static TextUtils_Factory create(Provider<WebUtils> webUtilsProvider, Provider<Context> contextProvider) {
        return new TextUtils_Factory(webUtilsProvider, contextProvider);
    }
}
