/*
 * Supplies a DatabaseManager by reading a DatabaseProxy from its provider and passing it to
 * ApiModule.createDatabaseManager. Every get goes through newInstance and provideDatabaseManager
 * and returns a new manager built around whatever proxy the provider gives at that moment.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.database.DatabaseProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideDatabaseManagerFactory implements Factory<DatabaseManager> {
  private final ApiModule module;

  private final Provider<DatabaseProxy> databaseProxyProvider;

  public ApiModule_ProvideDatabaseManagerFactory(ApiModule module,
      Provider<DatabaseProxy> databaseProxyProvider) {
    this.module = module;
    this.databaseProxyProvider = databaseProxyProvider;
  }

  @Override
  public DatabaseManager get() {
    return newInstance(module, databaseProxyProvider);
  }

  public static ApiModule_ProvideDatabaseManagerFactory create(ApiModule module,
      Provider<DatabaseProxy> databaseProxyProvider) {
    return new ApiModule_ProvideDatabaseManagerFactory(module, databaseProxyProvider);
  }

  public static DatabaseManager newInstance(ApiModule instance,
      Provider<DatabaseProxy> databaseProxyProvider) {
    // The proxy is resolved here, at get time, not when the factory is created.
    return provideDatabaseManager(instance, databaseProxyProvider.get());
  }

  public static DatabaseManager provideDatabaseManager(ApiModule instance,
      DatabaseProxy databaseProxy) {
    // If the manager is null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.createDatabaseManager(databaseProxy),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
