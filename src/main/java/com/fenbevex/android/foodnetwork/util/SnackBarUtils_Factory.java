/*
 * Builds a SnackBarUtils around the Context its provider returns. The provider is kept by the
 * constructor or create() and asked once on every get(), so no Context is requested before the
 * first get().
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnackBarUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public SnackBarUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public SnackBarUtils get() {
    return provideInstance(contextProvider);
  }

  public static SnackBarUtils provideInstance(Provider<Context> contextProvider) {
    return new SnackBarUtils(contextProvider.get());
  }

  public static SnackBarUtils_Factory create(Provider<Context> contextProvider) {
    return new SnackBarUtils_Factory(contextProvider);
  }
}
