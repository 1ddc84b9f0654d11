/*
 * Builds a BitmapUtils around the Context its provider returns, asking the provider on each get()
 * call. create() and the constructor only keep the provider, so no Context is requested until
 * get() runs.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public BitmapUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public BitmapUtils get() {
    return provideInstance(contextProvider);
  }

  public static BitmapUtils provideInstance(Provider<Context> contextProvider) {
    return new BitmapUtils(contextProvider.get());
  }

  public static BitmapUtils_Factory create(Provider<Context> contextProvider) {
    return new BitmapUtils_Factory(contextProvider);
  }
}
