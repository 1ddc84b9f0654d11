/*
 * Supplies EventTrackingManager to the Dagger side of the app from the Koin container rather than
 * by construction. The five providers are kept and passed from get() to newInstance, yet
 * newInstance never calls get() on any of them, so none of their values is created or read here.
 * Each call does a fresh lookup by class and returns whatever Koin resolves.
 */
package com.fenbevex.android.foodnetwork.analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.fenbevex.android.foodnetwork.analytics.firebase.FirebaseAnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.useriq.UserIqAnalytics;
import com.fenbevex.android.foodnetwork.util.SessionUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.koin.java.KoinJavaComponent;

/**
 * Every get() call hands on the EventTrackingManager that Koin holds.
 */
public final class EventTrackingManager_Factory implements Factory<EventTrackingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionUtils> sessionUtilsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserIqAnalytics> userIqAnalyticsProvider;

  private final Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

  /**
   * Storing the providers has no other effect, as nothing in this class reads them back beyond
   * passing them along.
   */
  public EventTrackingManager_Factory(
      Provider<Context> contextProvider,
      Provider<SessionUtils> sessionUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserIqAnalytics> userIqAnalyticsProvider,
      Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.sessionUtilsProvider = sessionUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.userIqAnalyticsProvider = userIqAnalyticsProvider;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
  }

  @Override
  public EventTrackingManager get() {
    return newInstance(contextProvider, sessionUtilsProvider, gsonProvider, userIqAnalyticsProvider, firebaseAnalyticsManagerProvider);
  }

  public static EventTrackingManager_Factory create(
      Provider<Context> contextProvider,
      Provider<SessionUtils> sessionUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserIqAnalytics> userIqAnalyticsProvider,
      Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider) {
    return new EventTrackingManager_Factory(contextProvider, sessionUtilsProvider, gsonProvider, userIqAnalyticsProvider, firebaseAnalyticsManagerProvider);
  }

  /**
   * The parameters play no part in the result; Koin must already be started with a definition for
   * EventTrackingManager before the first get(), since the lookup is by class alone and nothing
   * here falls back to the providers.
   */
  public static EventTrackingManager newInstance(
      Provider<Context> contextProvider,
      Provider<SessionUtils> sessionUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserIqAnalytics> userIqAnalyticsProvider,
      Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider) {
    // EventTrackingManager is built by Koin (AnalyticsModule) over the context, the session and
    // the Firebase tracker; the Dagger graph hands on that same instance.
    return KoinJavaComponent.get(EventTrackingManager.class);
  }
}
