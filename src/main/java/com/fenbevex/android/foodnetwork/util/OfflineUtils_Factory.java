/*
 * Builds an OfflineUtils from a SharedPreferencesUtils and a Gson instance, each taken from a
 * stored provider. get() delegates to the static provideInstance, and create() only wraps the
 * constructor, so no provider is called until get() runs.
 */
package com.fenbevex.android.foodnetwork.util;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineUtils_Factory implements Factory {
  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<Gson> gsonProvider;

  public OfflineUtils_Factory(Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override public OfflineUtils get() {
    return provideInstance(sharedPreferencesUtilsProvider, gsonProvider);
  }

  public static OfflineUtils provideInstance(
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider, Provider<Gson> gsonProvider) {
    // The preferences provider is asked before the Gson provider, and both are asked again on
    // every call.
    return new OfflineUtils(sharedPreferencesUtilsProvider.get(), gsonProvider.get());
  }

  public static OfflineUtils_Factory create(
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider, Provider<Gson> gsonProvider) {
    return new OfflineUtils_Factory(sharedPreferencesUtilsProvider, gsonProvider);
  }
}
