/*
 * Builds ViewUtils objects for Dagger from a Context provider and a DensityUtils provider. get
 * calls createInstance, which hands both stored providers to the static newInstance. newInstance
 * resolves them and builds a new ViewUtils each time it runs.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for ViewUtils.
 */
public final class ViewUtils_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<DensityUtils> densityUtilsProvider;

    public ViewUtils_Factory(Provider<Context> contextProvider, Provider<DensityUtils> densityUtilsProvider) {
        this.contextProvider = contextProvider;
        this.densityUtilsProvider = densityUtilsProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public ViewUtils createInstance() {
        return newInstance(contextProvider, densityUtilsProvider);
    }

    public static ViewUtils newInstance(Provider<Context> contextProvider, Provider<DensityUtils> densityUtilsProvider) {
        // Resolution order follows the constructor: the Context provider is asked first, then the
        // DensityUtils provider.
        return new ViewUtils(contextProvider.get(), densityUtilsProvider.get());
    }

    public static ViewUtils_Factory create(Provider<Context> contextProvider, Provider<DensityUtils> densityUtilsProvider) {
        return new ViewUtils_Factory(contextProvider, densityUtilsProvider);
    }
}
