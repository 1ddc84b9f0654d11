/*
 * Builds ToastUtils objects for Dagger. The stored Context provider is consulted again on each
 * get, createInstance or newInstance call, and each call yields a separate ToastUtils; create is
 * only a shorthand for the constructor.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class for ToastUtils.
 */
public final class ToastUtils_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public ToastUtils_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public ToastUtils createInstance() {
        return newInstance(contextProvider);
    }

    public static ToastUtils newInstance(Provider<Context> contextProvider) {
        return new ToastUtils(contextProvider.get());
    }

    public static ToastUtils_Factory create(Provider<Context> contextProvider) {
        return new ToastUtils_Factory(contextProvider);
    }
}
