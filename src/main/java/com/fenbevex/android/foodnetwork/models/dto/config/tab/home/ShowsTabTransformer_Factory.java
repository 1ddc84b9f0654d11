/*
 * Supplies ShowsTabTransformer objects for Dagger injection. With no constructor arguments to
 * resolve, create hands out a shared singleton factory, and each get call allocates a distinct
 * transformer via provideInstance.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home;

import dagger.internal.Factory;

public final class ShowsTabTransformer_Factory implements Factory<ShowsTabTransformer> {
  private static final ShowsTabTransformer_Factory INSTANCE = new ShowsTabTransformer_Factory();

  @Override
  public ShowsTabTransformer get() {
    return provideInstance();
  }

  public static ShowsTabTransformer provideInstance() {
    return new ShowsTabTransformer();
  }

  public static ShowsTabTransformer_Factory create() {
    return INSTANCE;
  }

  public static ShowsTabTransformer newShowsTabTransformer() {
    return new ShowsTabTransformer();
  }
}
