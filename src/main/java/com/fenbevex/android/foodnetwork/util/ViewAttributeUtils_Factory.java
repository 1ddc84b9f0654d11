/*
 * Builds ViewAttributeUtils objects for Dagger around a ViewUtils dependency. The factory holds
 * one ViewUtils provider, and get goes through createInstance to the static newInstance.
 * newInstance resolves a ViewUtils and constructs a new ViewAttributeUtils with it on each call.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for ViewAttributeUtils.
 */
public final class ViewAttributeUtils_Factory implements Factory {
    private final Provider<ViewUtils> viewUtilsProvider;

    public ViewAttributeUtils_Factory(Provider<ViewUtils> viewUtilsProvider) {
        this.viewUtilsProvider = viewUtilsProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public ViewAttributeUtils createInstance() {
        return newInstance(viewUtilsProvider);
    }

    public static ViewAttributeUtils newInstance(Provider<ViewUtils> viewUtilsProvider) {
        return new ViewAttributeUtils(viewUtilsProvider.get());
    }

    public static ViewAttributeUtils_Factory create(Provider<ViewUtils> viewUtilsProvider) {
        return new ViewAttributeUtils_Factory(viewUtilsProvider);
    }
}
