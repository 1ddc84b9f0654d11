/*
 * Builds a new DatabaseProxy on every get, reading the Context from its provider at that moment;
 * nothing here caches the proxy.
 */
package com.fenbevex.android.foodnetwork.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseProxy_Factory implements Factory<DatabaseProxy> {
  private final Provider<Context> contextProvider;

  public DatabaseProxy_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseProxy get() {
    return provideInstance(contextProvider);
  }

  public static DatabaseProxy provideInstance(Provider<Context> contextProvider) {
    return new DatabaseProxy(contextProvider.get());
  }

  public static DatabaseProxy_Factory create(Provider<Context> contextProvider) {
    return new DatabaseProxy_Factory(contextProvider);
  }
}
