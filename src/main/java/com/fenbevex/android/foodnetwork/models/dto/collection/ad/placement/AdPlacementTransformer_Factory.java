/*
 * Supplies AdPlacementTransformer objects for Dagger; the transformer takes no dependencies, so
 * the factory holds no state.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement;

import dagger.internal.Factory;

public final class AdPlacementTransformer_Factory implements Factory<AdPlacementTransformer> {
  /**
   * One shared factory instance is enough because it has no fields; create() returns it, while
   * get() still builds a new transformer each time.
   */
  private static final AdPlacementTransformer_Factory INSTANCE =
      new AdPlacementTransformer_Factory();

  @Override
  public AdPlacementTransformer get() {
    return provideInstance();
  }

  public static AdPlacementTransformer provideInstance() {
    return new AdPlacementTransformer();
  }

  public static AdPlacementTransformer_Factory create() {
    return INSTANCE;
  }

  public static AdPlacementTransformer newAdPlacementTransformer() {
    return new AdPlacementTransformer();
  }
}
