/*
 * Builds a PrintUtils from a Context and a SystemUtils supplied through providers held by the
 * factory. The providers are only called inside provideInstance, once each per get().
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public PrintUtils_Factory(Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.contextProvider = contextProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override public PrintUtils get() {
    return provideInstance(contextProvider, systemUtilsProvider);
  }

  public static PrintUtils provideInstance(Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    // Arguments are evaluated left to right, so the Context provider runs first, then the
    // SystemUtils provider.
    return new PrintUtils(contextProvider.get(), systemUtilsProvider.get());
  }

  public static PrintUtils_Factory create(Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new PrintUtils_Factory(contextProvider, systemUtilsProvider);
  }
}
