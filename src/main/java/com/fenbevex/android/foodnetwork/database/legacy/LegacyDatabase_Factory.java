/*
 * Builds LegacyDatabase objects for the dependency graph from a Context provider. Every get() asks
 * the provider for a context and returns a new database helper, so nothing is cached here.
 */
package com.fenbevex.android.foodnetwork.database.legacy;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyDatabase_Factory implements Factory<LegacyDatabase> {
  private final Provider<Context> contextProvider;

  public LegacyDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LegacyDatabase get() {
    return newInstance(contextProvider);
  }

  public static LegacyDatabase_Factory create(Provider<Context> contextProvider) {
    return new LegacyDatabase_Factory(contextProvider);
  }

  /**
   * Takes the provider rather than a Context and resolves it only at the moment of construction.
   */
  public static LegacyDatabase newInstance(Provider<Context> contextProvider) {
    return new LegacyDatabase(contextProvider.get());
  }
}
