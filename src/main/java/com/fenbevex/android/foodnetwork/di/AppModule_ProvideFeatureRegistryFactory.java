/*
 * Supplies FeatureRegistry instances by calling AppModule.provideFeatureRegistry on each get, with
 * no dependencies to fetch. A null return from the module ends in a NullPointerException with the
 * message shown. Nothing is cached here, so repeated get calls reach the module every time.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.util.dev.FeatureRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFeatureRegistryFactory implements Factory<FeatureRegistry> {
  private AppModule module;

  public AppModule_ProvideFeatureRegistryFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvideFeatureRegistryFactory create(AppModule module) {
    return new AppModule_ProvideFeatureRegistryFactory(module);
  }

  @Override
  public FeatureRegistry get() {
    return provideInstance(module);
  }

  public static FeatureRegistry provideInstance(AppModule module) {
    return proxyProvideFeatureRegistry(module);
  }

  public static FeatureRegistry proxyProvideFeatureRegistry(AppModule module) {
    return Preconditions.checkNotNull(module.provideFeatureRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
