/*
 * Builds a new FirebaseAnalyticsManager on each get() by passing the values of the context,
 * SystemUtils and SessionUtils providers to its constructor. Unlike EventTrackingManager_Factory
 * it calls every provider, once per instance, and keeps no instance between calls.
 */
package com.fenbevex.android.foodnetwork.analytics.firebase;

import android.content.Context;

import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsManager_Factory
    implements Factory<FirebaseAnalyticsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<SessionUtils> sessionUtilsProvider;

  public FirebaseAnalyticsManager_Factory(
      Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<SessionUtils> sessionUtilsProvider) {
    this.contextProvider = contextProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.sessionUtilsProvider = sessionUtilsProvider;
  }

  /**
   * Two get() calls give two separate managers unless a caller keeps the first.
   */
  @Override
  public FirebaseAnalyticsManager get() {
    return newInstance(contextProvider, systemUtilsProvider, sessionUtilsProvider);
  }

  public static FirebaseAnalyticsManager_Factory create(
      Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<SessionUtils> sessionUtilsProvider) {
    return new FirebaseAnalyticsManager_Factory(contextProvider, systemUtilsProvider, sessionUtilsProvider);
  }

  /**
   * The argument order context, SystemUtils, SessionUtils must match the FirebaseAnalyticsManager
   * constructor; the three provider reads happen left to right before the constructor runs.
   */
  public static FirebaseAnalyticsManager newInstance(
      Provider<Context> contextProvider, Provider<SystemUtils> systemUtilsProvider,
      Provider<SessionUtils> sessionUtilsProvider) {
    return new FirebaseAnalyticsManager(contextProvider.get(), systemUtilsProvider.get(), sessionUtilsProvider.get());
  }
}
