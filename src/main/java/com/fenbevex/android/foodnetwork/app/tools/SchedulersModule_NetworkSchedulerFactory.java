/*
 * Provides an RxJava 2 Scheduler for the network binding by calling
 * SchedulersModule.provideIoScheduler on every get, with no caching. create and the constructor
 * only store the module; nothing is called until get.
 */
package com.fenbevex.android.foodnetwork.app.tools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_NetworkSchedulerFactory implements Factory<Scheduler> {
  private final SchedulersModule module;

  public SchedulersModule_NetworkSchedulerFactory(SchedulersModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(SchedulersModule module) {
    return provideNetworkScheduler(module);
  }

  public static SchedulersModule_NetworkSchedulerFactory create(SchedulersModule module) {
    return new SchedulersModule_NetworkSchedulerFactory(module);
  }

  public static Scheduler provideNetworkScheduler(SchedulersModule instance) {
    // The module method used is provideIoScheduler; a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
