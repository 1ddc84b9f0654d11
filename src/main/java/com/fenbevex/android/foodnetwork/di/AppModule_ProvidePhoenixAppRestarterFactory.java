/*
 * Supplies the AppRestarter by fetching a Context from the stored provider on each get and passing
 * it to AppModule.provideAppRestarter. A null restarter fails with a NullPointerException carrying
 * the message shown. Nothing is kept between calls, so each get can yield a new restarter if the
 * module builds one per call.
 */
package com.fenbevex.android.foodnetwork.di;

import android.content.Context;

import com.fenbevex.android.foodnetwork.util.dev.AppRestarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePhoenixAppRestarterFactory implements Factory<AppRestarter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePhoenixAppRestarterFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRestarter get() {
    return provideInstance(module, contextProvider);
  }

  public static AppRestarter provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The context is read from its provider only here, at get time, not when the factory is built.
    return proxyProvidePhoenixAppRestarter(module, contextProvider.get());
  }

  public static AppModule_ProvidePhoenixAppRestarterFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePhoenixAppRestarterFactory(module, contextProvider);
  }

  public static AppRestarter proxyProvidePhoenixAppRestarter(AppModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideAppRestarter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
