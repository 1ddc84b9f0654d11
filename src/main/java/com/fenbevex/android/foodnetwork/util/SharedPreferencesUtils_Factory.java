/*
 * Builds a SharedPreferencesUtils around the Context its provider returns, asking that provider
 * once per get(). The offline, recent-searches and session factories all take a
 * SharedPreferencesUtils provider.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public SharedPreferencesUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public SharedPreferencesUtils get() {
    return provideInstance(contextProvider);
  }

  public static SharedPreferencesUtils provideInstance(Provider<Context> contextProvider) {
    return new SharedPreferencesUtils(contextProvider.get());
  }

  public static SharedPreferencesUtils_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferencesUtils_Factory(contextProvider);
  }
}
