/*
 * Returns the NetworkChangeReceiver built by ActivityModule.provideNetworkChangeReceiver. get
 * passes through provideInstance to the static proxy, which calls the module and checks the
 * result.
 */
package com.fenbevex.android.foodnetwork.app.base;

import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideNetworkChangeReceiverFactory
 implements Factory<NetworkChangeReceiver> {
  private ActivityModule module;

  @Override
  public NetworkChangeReceiver get() {
    return provideInstance(module);
  }

  public static NetworkChangeReceiver provideInstance(ActivityModule module) {
    return proxyProvideNetworkChangeReceiver(module);
  }

  public static NetworkChangeReceiver proxyProvideNetworkChangeReceiver(ActivityModule module) {
    // A null receiver from the module fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideNetworkChangeReceiver(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
