/*
 * Returns the EventBus from ActivityModule.provideEventBus. get passes through provideInstance to
 * the static proxy, which makes the module call.
 */
package com.fenbevex.android.foodnetwork.app.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ActivityModule_ProvideEventBusFactory implements Factory<EventBus> {
  private ActivityModule module;

  @Override
  public EventBus get() {
    return provideInstance(module);
  }

  public static EventBus provideInstance(ActivityModule module) {
    return proxyProvideEventBus(module);
  }

  public static EventBus proxyProvideEventBus(ActivityModule module) {
    // A null bus from the module fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
