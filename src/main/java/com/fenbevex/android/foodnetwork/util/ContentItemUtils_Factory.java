/*
 * Builds a ContentItemUtils from a Context, a SystemUtils and a DateUtils held behind providers.
 * The factory only stores the providers. get() passes them to the static provideInstance, which
 * can also be called on its own with any three providers.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentItemUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  public ContentItemUtils_Factory(Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<DateUtils> dateUtilsProvider) {
    this.contextProvider = contextProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  @Override public ContentItemUtils get() {
    return provideInstance(contextProvider, systemUtilsProvider, dateUtilsProvider);
  }

  public static ContentItemUtils provideInstance(Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<DateUtils> dateUtilsProvider) {
    // Asks the context, system and date providers in that order, each once per call. A failure in
    // any of them means no ContentItemUtils is returned.
    return new ContentItemUtils(
        contextProvider.get(), systemUtilsProvider.get(), dateUtilsProvider.get());
  }

  public static ContentItemUtils_Factory create(Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<DateUtils> dateUtilsProvider) {
    return new ContentItemUtils_Factory(contextProvider, systemUtilsProvider, dateUtilsProvider);
  }
}
