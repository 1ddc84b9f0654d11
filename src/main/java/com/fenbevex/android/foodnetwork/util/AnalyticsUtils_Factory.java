/*
 * Builds an AnalyticsUtils from a SessionUtils and a SystemUtils taken from providers kept by the
 * factory. get() and the static provideInstance share one path, and create() simply wraps the
 * constructor.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsUtils_Factory implements Factory {
  private final Provider<SessionUtils> sessionUtilsProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public AnalyticsUtils_Factory(Provider<SessionUtils> sessionUtilsProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.sessionUtilsProvider = sessionUtilsProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override public AnalyticsUtils get() {
    return provideInstance(sessionUtilsProvider, systemUtilsProvider);
  }

  public static AnalyticsUtils provideInstance(Provider<SessionUtils> sessionUtilsProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    // Arguments are evaluated left to right, so the session provider is asked first. Each call
    // asks both providers again.
    return new AnalyticsUtils(sessionUtilsProvider.get(), systemUtilsProvider.get());
  }

  public static AnalyticsUtils_Factory create(Provider<SessionUtils> sessionUtilsProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new AnalyticsUtils_Factory(sessionUtilsProvider, systemUtilsProvider);
  }
}
