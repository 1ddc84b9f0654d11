/*
 * Builds SortTabUtils objects for Dagger. create wraps a Context provider in a factory, and each
 * get or createInstance call asks that provider for a Context and constructs a new SortTabUtils
 * with it, so the factory itself keeps nothing between calls.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for SortTabUtils.
 */
public final class SortTabUtils_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public SortTabUtils_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public SortTabUtils createInstance() {
        return newInstance(contextProvider);
    }

    public static SortTabUtils newInstance(Provider<Context> contextProvider) {
        return new SortTabUtils(contextProvider.get());
    }

    public static SortTabUtils_Factory create(Provider<Context> contextProvider) {
        return new SortTabUtils_Factory(contextProvider);
    }
}
