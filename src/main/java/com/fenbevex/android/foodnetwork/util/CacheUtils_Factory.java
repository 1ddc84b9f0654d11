/*
 * Builds a CacheUtils from a DatabaseManager, a DateUtils and a ContentItemUtils, each taken from
 * a provider the factory holds. get() forwards the three providers to the static provideInstance,
 * which calls each once and passes the results to the constructor. create() builds the factory
 * without touching any provider.
 */
package com.fenbevex.android.foodnetwork.util;

import com.fenbevex.android.foodnetwork.database.DatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheUtils_Factory implements Factory {
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  public CacheUtils_Factory(Provider<DatabaseManager> databaseManagerProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<ContentItemUtils> contentItemUtilsProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
  }

  @Override public CacheUtils get() {
    return provideInstance(databaseManagerProvider, dateUtilsProvider, contentItemUtilsProvider);
  }

  public static CacheUtils provideInstance(Provider<DatabaseManager> databaseManagerProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<ContentItemUtils> contentItemUtilsProvider) {
    // Providers are asked in argument order, database manager first. If one throws, no CacheUtils
    // is built and the later providers are not called.
    return new CacheUtils(
        databaseManagerProvider.get(), dateUtilsProvider.get(), contentItemUtilsProvider.get());
  }

  public static CacheUtils_Factory create(Provider<DatabaseManager> databaseManagerProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<ContentItemUtils> contentItemUtilsProvider) {
    return new CacheUtils_Factory(databaseManagerProvider, dateUtilsProvider, contentItemUtilsProvider);
  }
}
