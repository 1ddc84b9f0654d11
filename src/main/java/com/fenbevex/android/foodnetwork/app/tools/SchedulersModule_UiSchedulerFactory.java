/*
 * Provides an RxJava 2 Scheduler for the UI binding by calling
 * SchedulersModule.provideMainScheduler on every get, with no caching. create and the constructor
 * only store the module; nothing is called until get.
 */
package com.fenbevex.android.foodnetwork.app.tools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_UiSchedulerFactory implements Factory<Scheduler> {
  private final SchedulersModule module;

  public SchedulersModule_UiSchedulerFactory(SchedulersModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(SchedulersModule module) {
    return provideUiScheduler(module);
  }

  public static SchedulersModule_UiSchedulerFactory create(SchedulersModule module) {
    return new SchedulersModule_UiSchedulerFactory(module);
  }

  public static Scheduler provideUiScheduler(SchedulersModule instance) {
    // The module method used is provideMainScheduler; a null result throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideMainScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
