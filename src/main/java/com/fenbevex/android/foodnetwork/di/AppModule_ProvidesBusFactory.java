package com.fenbevex.android.foodnetwork.di;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the event bus from AppModule.provideEventBus (a MainThreadBus). The component wraps
 * it in DoubleCheck, so the whole graph shares one bus.
 */
public final class AppModule_ProvidesBusFactory implements Factory<EventBus> {
  private final AppModule module;

  public AppModule_ProvidesBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideInstance(module);
  }

  public static EventBus provideInstance(AppModule module) {
    return proxyProvidesBus(module);
  }

  public static AppModule_ProvidesBusFactory create(AppModule module) {
    return new AppModule_ProvidesBusFactory(module);
  }

  public static EventBus proxyProvidesBus(AppModule module) {
    return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
