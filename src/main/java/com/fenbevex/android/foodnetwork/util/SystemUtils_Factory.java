/*
 * Builds SystemUtils objects for Dagger. create stores a Context provider and a ListUtils
 * provider, and each get or createInstance call hands them to the static newInstance. newInstance
 * pulls a Context from its provider and constructs a new SystemUtils.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for SystemUtils.
 */
public final class SystemUtils_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ListUtils> listUtilsProvider;

    public SystemUtils_Factory(Provider<Context> contextProvider, Provider<ListUtils> listUtilsProvider) {
        this.contextProvider = contextProvider;
        this.listUtilsProvider = listUtilsProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public SystemUtils createInstance() {
        return newInstance(contextProvider, listUtilsProvider);
    }

    public static SystemUtils newInstance(Provider<Context> contextProvider, Provider<ListUtils> listUtilsProvider) {
        // The provider is asked for a Context on every call, so how long the Context lives depends
        // on the scope that provider enforces, not on this factory.
        return new SystemUtils(contextProvider.get());
    }

    public static SystemUtils_Factory create(Provider<Context> contextProvider, Provider<ListUtils> listUtilsProvider) {
        return new SystemUtils_Factory(contextProvider, listUtilsProvider);
    }
}
