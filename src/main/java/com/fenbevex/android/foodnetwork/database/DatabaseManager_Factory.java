/*
 * Creates DatabaseManager objects for Dagger: get() asks the stored provider for a DatabaseProxy
 * on every call and passes it to the constructor, so each call yields a new manager.
 */
package com.fenbevex.android.foodnetwork.database;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseManager_Factory implements Factory<DatabaseManager> {
  private final Provider<DatabaseProxy> proxyProvider;

  public DatabaseManager_Factory(Provider<DatabaseProxy> proxyProvider) {
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public DatabaseManager get() {
    return new DatabaseManager(proxyProvider.get());
  }

  public static Factory<DatabaseManager> create(Provider<DatabaseProxy> proxyProvider) {
    return new DatabaseManager_Factory(proxyProvider);
  }

  /** Proxies {@link DatabaseManager#DatabaseManager(DatabaseProxy)}. */
  public static DatabaseManager newDatabaseManager(DatabaseProxy proxy) {
    // Builds directly from a proxy the caller already holds, without going through any provider.
    return new DatabaseManager(proxy);
  }
}
