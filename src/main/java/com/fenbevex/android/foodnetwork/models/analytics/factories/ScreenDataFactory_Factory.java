/*
 * Builds ScreenDataFactory objects for Dagger from four dependencies: an AnalyticsManager, a Gson,
 * a ContentItemUtils and an Android Context. The factory keeps only the four Provider references
 * it receives at construction, and it resolves none of them until get() runs. Each get() goes
 * through provideScreenDataFactory() to the static provideInstance(). That method asks every
 * provider for a value and passes the results to a new ScreenDataFactory, so each call returns a
 * fresh object.
 */
package com.fenbevex.android.foodnetwork.models.analytics.factories;

import android.content.Context;

import com.google.gson.Gson;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenDataFactory_Factory implements Factory<ScreenDataFactory> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<Context> contextProvider;

  public ScreenDataFactory_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Gson> gsonProvider, Provider<ContentItemUtils> contentItemUtilsProvider,
      Provider<Context> contextProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.gsonProvider = gsonProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenDataFactory get() {
    return provideScreenDataFactory();
  }

  /**
   * Passes the stored providers to provideInstance(), so get() adds no logic of its own.
   */
  public ScreenDataFactory provideScreenDataFactory() {
    return provideInstance(
        analyticsManagerProvider, gsonProvider, contentItemUtilsProvider, contextProvider);
  }

  public static ScreenDataFactory provideInstance(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<ContentItemUtils> contentItemUtilsProvider,
      Provider<Context> contextProvider) {
    // Each provider is asked once per call, in the constructor's parameter order. Whether the same
    // dependency object comes back each time depends on how that Provider was bound.
    return new ScreenDataFactory(
        analyticsManagerProvider.get(),
        gsonProvider.get(),
        contentItemUtilsProvider.get(),
        contextProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; creating the factory builds no
   * ScreenDataFactory yet.
   */
  public static ScreenDataFactory_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<ContentItemUtils> contentItemUtilsProvider,
      Provider<Context> contextProvider) {
    return new ScreenDataFactory_Factory(
        analyticsManagerProvider, gsonProvider, contentItemUtilsProvider, contextProvider);
  }
}
