/*
 * Gives Dagger HomeTabTransformer objects. create returns a single static factory, and because get
 * delegates to provideInstance, each request produces a new transformer rather than a cached one.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home;

import dagger.internal.Factory;

public final class HomeTabTransformer_Factory implements Factory<HomeTabTransformer> {
  private static final HomeTabTransformer_Factory INSTANCE = new HomeTabTransformer_Factory();

  @Override
  public HomeTabTransformer get() {
    return provideInstance();
  }

  public static HomeTabTransformer provideInstance() {
    return new HomeTabTransformer();
  }

  public static HomeTabTransformer_Factory create() {
    return INSTANCE;
  }

  public static HomeTabTransformer newHomeTabTransformer() {
    return new HomeTabTransformer();
  }
}
