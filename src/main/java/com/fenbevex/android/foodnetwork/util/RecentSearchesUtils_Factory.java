/*
 * Builds a RecentSearchesUtils from a SharedPreferencesUtils and a Gson, the same two dependencies
 * the offline factory takes, each from a stored provider. The constructor and create() only keep
 * the providers. get() runs the static provideInstance, which asks each provider once.
 */
package com.fenbevex.android.foodnetwork.util;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentSearchesUtils_Factory implements Factory {
  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<Gson> gsonProvider;

  public RecentSearchesUtils_Factory(
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider, Provider<Gson> gsonProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override public RecentSearchesUtils get() {
    return provideInstance(sharedPreferencesUtilsProvider, gsonProvider);
  }

  public static RecentSearchesUtils provideInstance(
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider, Provider<Gson> gsonProvider) {
    // Preferences are requested before Gson, and a second get() requests both again.
    return new RecentSearchesUtils(sharedPreferencesUtilsProvider.get(), gsonProvider.get());
  }

  public static RecentSearchesUtils_Factory create(
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider, Provider<Gson> gsonProvider) {
    return new RecentSearchesUtils_Factory(sharedPreferencesUtilsProvider, gsonProvider);
  }
}
