/*
 * Supplies Glide RequestManager objects: each get fetches a Context from the provider and hands it
 * to AppModule.provideRequestManager. The module's result must be non-null, or checkNotNull throws
 * a NullPointerException with the message shown. The provider's context is the only input the
 * module receives here, and the factory stores no manager, so every get goes back to the module.
 */
package com.fenbevex.android.foodnetwork.di;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRequestManagerFactory implements Factory<RequestManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRequestManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    return provideInstance(module, contextProvider);
  }

  public static RequestManager provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideRequestManager(module, contextProvider.get());
  }

  public static AppModule_ProvideRequestManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideRequestManagerFactory(module, contextProvider);
  }

  public static RequestManager proxyProvideRequestManager(AppModule module, Context context) {
    return Preconditions.checkNotNull(module.provideRequestManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
