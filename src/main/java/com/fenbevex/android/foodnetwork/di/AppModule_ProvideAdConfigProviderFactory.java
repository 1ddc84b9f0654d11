/*
 * Supplies ConfigPresentationProvider for the graph: get() goes through provideInstance to
 * provideAdConfigProvider, which calls the module's provideConfigPresentationProvider and rejects
 * a null result.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAdConfigProviderFactory implements Factory<ConfigPresentationProvider> {
  private final AppModule module;

  public AppModule_ProvideAdConfigProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConfigPresentationProvider get() {
    return provideInstance(module);
  }

  public static ConfigPresentationProvider provideInstance(AppModule module) {
    return provideAdConfigProvider(module);
  }

  public static AppModule_ProvideAdConfigProviderFactory create(AppModule module) {
    return new AppModule_ProvideAdConfigProviderFactory(module);
  }

  public static ConfigPresentationProvider provideAdConfigProvider(AppModule instance) {
    // The module returns a new provider on every call, so each get() here yields a fresh instance.
    // checkNotNull throws NullPointerException with this message on null.
    return Preconditions.checkNotNull(instance.provideConfigPresentationProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
