/*
 * Fills NetworkChangeReceiver's two package-private fields from providers kept since construction.
 * onReceive reads both fields, so they must be set before any broadcast arrives. The receiver's
 * constructor asks the app component to inject it for this reason.
 */
package com.fenbevex.android.foodnetwork.receivers;

import com.fenbevex.android.foodnetwork.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
  @Override
  public void injectMembers(NetworkChangeReceiver instance) {
    // NetworkUtils is set before EventBus, and each call asks both providers again.
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  private final Provider<NetworkUtils> networkUtilsProvider;
  private final Provider<EventBus> eventBusProvider;

  public NetworkChangeReceiver_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider, 
      Provider<EventBus> eventBusProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static void injectNetworkUtils(NetworkChangeReceiver instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectEventBus(NetworkChangeReceiver instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
