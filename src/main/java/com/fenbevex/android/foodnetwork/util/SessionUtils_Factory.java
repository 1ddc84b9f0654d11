package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.koin.java.KoinJavaComponent;

/**
 * Each get() hands on the SessionUtils that Koin holds.
 */
public final class SessionUtils_Factory implements Factory {
  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public SessionUtils_Factory(Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override public SessionUtils get() {
    return provideInstance(sharedPreferencesUtilsProvider);
  }

  /**
   * SessionUtils is the program's one session, built by Koin (UserModule) over the preferences,
   * the encrypted preferences, the image URL transformer and Braze; the Dagger graph hands on that
   * same instance, so both generations see one sign-in state.
   */
  public static SessionUtils provideInstance(
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return KoinJavaComponent.get(SessionUtils.class);
  }

  /**
   * Returns a new factory per call; the provider is not read until get().
   */
  public static SessionUtils_Factory create(
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new SessionUtils_Factory(sharedPreferencesUtilsProvider);
  }
}
