/*
 * Builds a ColumnCountUtils from a Context and a SystemUtils supplied by providers. Each get()
 * goes through the static provideInstance, which asks both providers anew, so two get() calls mean
 * two requests to each provider.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColumnCountUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public ColumnCountUtils_Factory(Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.contextProvider = contextProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override public ColumnCountUtils get() {
    return provideInstance(contextProvider, systemUtilsProvider);
  }

  public static ColumnCountUtils provideInstance(Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    // Following Java's left-to-right argument order, the Context provider is asked before the
    // SystemUtils provider.
    return new ColumnCountUtils(contextProvider.get(), systemUtilsProvider.get());
  }

  public static ColumnCountUtils_Factory create(Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new ColumnCountUtils_Factory(contextProvider, systemUtilsProvider);
  }
}
