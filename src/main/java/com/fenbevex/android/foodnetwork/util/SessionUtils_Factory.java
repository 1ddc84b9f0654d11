package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new SessionUtils over the SharedPreferencesUtils the provider returns at that
 * time.
 */
public final class SessionUtils_Factory implements Factory {
  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public SessionUtils_Factory(Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override public SessionUtils get() {
    return provideInstance(sharedPreferencesUtilsProvider);
  }

  public static SessionUtils provideInstance(
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new SessionUtils(sharedPreferencesUtilsProvider.get());
  }

  /**
   * Returns a new factory per call; the provider is not read until get().
   */
  public static SessionUtils_Factory create(
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new SessionUtils_Factory(sharedPreferencesUtilsProvider);
  }
}
