/*
 * Builds a NetworkUtils around the Context its provider returns, with one provider call per get().
 * NetworkChangeReceiver posts the result of NetworkUtils.isOnline() on each broadcast.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public NetworkUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public NetworkUtils get() {
    return provideInstance(contextProvider);
  }

  public static NetworkUtils provideInstance(Provider<Context> contextProvider) {
    return new NetworkUtils(contextProvider.get());
  }

  public static NetworkUtils_Factory create(Provider<Context> contextProvider) {
    return new NetworkUtils_Factory(contextProvider);
  }
}
