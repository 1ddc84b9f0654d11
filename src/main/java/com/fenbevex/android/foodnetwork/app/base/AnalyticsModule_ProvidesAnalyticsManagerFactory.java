/*
 * Supplies the AnalyticsManager from AnalyticsModule.provideAnalyticsManager. The module is fixed
 * at construction, or through create. Each get call asks the module again by way of
 * provideInstance and the static proxy.
 */
package com.fenbevex.android.foodnetwork.app.base;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvidesAnalyticsManagerFactory
 implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;

  /**
   * The module is kept for the factory's lifetime and consulted on every get.
   */
  public AnalyticsModule_ProvidesAnalyticsManagerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    return provideInstance(module);
  }

  public static AnalyticsManager provideInstance(AnalyticsModule module) {
    return proxyProvidesAnalyticsManager(module);
  }

  public static AnalyticsModule_ProvidesAnalyticsManagerFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvidesAnalyticsManagerFactory(module);
  }

  public static AnalyticsManager proxyProvidesAnalyticsManager(AnalyticsModule module) {
    // A null manager from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAnalyticsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
