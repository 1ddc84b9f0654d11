/*
 * Supplies the ConfigPresentationProvider binding by asking AppModule for it on each get call,
 * with no caching of its own. The instance is reused only where a caller wraps this factory, as
 * DaggerAppComponent does with DoubleCheck.
 */
package com.fenbevex.android.foodnetwork.app.di;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideConfigPresentationProviderFactory implements Factory<ConfigPresentationProvider> {
  private final AppModule module;

  public AppModule_ProvideConfigPresentationProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConfigPresentationProvider get() {
    return provideInstance(module);
  }

  public static ConfigPresentationProvider provideInstance(AppModule module) {
    return provideConfigPresentationProvider(module);
  }

  public static AppModule_ProvideConfigPresentationProviderFactory create(AppModule module) {
    return new AppModule_ProvideConfigPresentationProviderFactory(module);
  }

  public static ConfigPresentationProvider provideConfigPresentationProvider(AppModule instance) {
    // A null from the module throws NullPointerException with this message instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideConfigPresentationProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
