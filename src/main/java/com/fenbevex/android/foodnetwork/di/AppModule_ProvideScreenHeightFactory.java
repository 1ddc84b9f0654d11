/*
 * Provides the screen height to Dagger as an Integer by passing the injected Context to
 * AppModule.provideScreenHeight each time get() is called.
 */
package com.fenbevex.android.foodnetwork.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideScreenHeightFactory implements Factory<Integer> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideScreenHeightFactory(
      AppModule module,
      Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {    
    // Factory<Integer> needs a boxed value here, while proxyProvideScreenHeight below hands back a
    // primitive int.
    return Preconditions.checkNotNull(
        module.provideScreenHeight(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(
      AppModule module,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvideScreenHeightFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideScreenHeight(Context)}. */
  public static int proxyProvideScreenHeight(AppModule instance, Context context) {
    // A null Context goes straight to the module; no check is made here.
    return instance.provideScreenHeight(context);
  }
}
