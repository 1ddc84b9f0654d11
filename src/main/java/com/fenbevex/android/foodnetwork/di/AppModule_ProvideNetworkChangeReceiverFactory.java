/*
 * Supplies NetworkChangeReceiver objects: get and the static provideInstance both go to
 * proxyProvideNetworkChangeReceiver, which calls AppModule.provideNetworkChangeReceiver and
 * rejects a null result with a NullPointerException. The static methods let a caller that already
 * holds the module get a receiver without building a factory, and create does the same as the
 * constructor.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNetworkChangeReceiverFactory implements Factory<NetworkChangeReceiver> {
  private final AppModule module;

  public AppModule_ProvideNetworkChangeReceiverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkChangeReceiver get() {
    return provideInstance(module);
  }

  public static NetworkChangeReceiver provideInstance(AppModule module) {
    return proxyProvideNetworkChangeReceiver(module);
  }

  public static AppModule_ProvideNetworkChangeReceiverFactory create(AppModule module) {
    return new AppModule_ProvideNetworkChangeReceiverFactory(module);
  }

  public static NetworkChangeReceiver proxyProvideNetworkChangeReceiver(AppModule module) {
    return Preconditions.checkNotNull(module.provideNetworkChangeReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
