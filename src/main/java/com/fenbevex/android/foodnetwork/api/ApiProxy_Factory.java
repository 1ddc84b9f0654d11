/*
 * Creates ApiProxy instances for the dependency graph from four providers. get and provideInstance
 * build a new proxy on each call from fresh provider values. create packages the providers into a
 * factory, and newApiProxy builds a proxy from objects the caller already holds. None of these set
 * the service, so each proxy still needs setApiService before its fetch methods are used.
 */
package com.fenbevex.android.foodnetwork.api;

import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigTransformer;
import com.fenbevex.android.foodnetwork.util.CacheUtils;
import com.fenbevex.android.foodnetwork.util.DateUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiProxy_Factory implements Factory<ApiProxy> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<ConfigTransformer> configTransformerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  public ApiProxy_Factory(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<ConfigTransformer> configTransformerProvider,
      Provider<DateUtils> dateUtilsProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.configTransformerProvider = configTransformerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  @Override
  public ApiProxy get() {
    // No instance is cached, so two calls return two proxies, each with its own apiService state.
    return provideInstance(
        databaseManagerProvider, cacheUtilsProvider, configTransformerProvider, dateUtilsProvider);
  }

  public static ApiProxy provideInstance(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<ConfigTransformer> configTransformerProvider,
      Provider<DateUtils> dateUtilsProvider) {
    // The providers are read in constructor-argument order: database manager, cache utilities,
    // config transformer, then date utilities.
    return new ApiProxy(
        databaseManagerProvider.get(),
        cacheUtilsProvider.get(),
        configTransformerProvider.get(),
        dateUtilsProvider.get());
  }

  public static ApiProxy_Factory create(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<ConfigTransformer> configTransformerProvider,
      Provider<DateUtils> dateUtilsProvider) {
    // Only stores the providers; none is called until get runs.
    return new ApiProxy_Factory(
        databaseManagerProvider, cacheUtilsProvider, configTransformerProvider, dateUtilsProvider);
  }

  /** Proxies {@link ApiProxy#ApiProxy(DatabaseManager, CacheUtils, ConfigTransformer, DateUtils)}. */
  public static ApiProxy newApiProxy(
      DatabaseManager databaseManager,
      CacheUtils cacheUtils,
      ConfigTransformer configTransformer,
      DateUtils dateUtils) {
    // Gives code outside this package a route to ApiProxy's package-private constructor.
    return new ApiProxy(databaseManager, cacheUtils, configTransformer, dateUtils);
  }
}
