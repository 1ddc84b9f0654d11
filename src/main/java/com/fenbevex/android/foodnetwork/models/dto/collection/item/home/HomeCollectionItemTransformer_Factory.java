/*
 * Supplies HomeCollectionItemTransformer objects for Dagger; the transformer's constructor takes
 * no arguments, so this factory carries no fields.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.item.home;

import dagger.internal.Factory;

public final class HomeCollectionItemTransformer_Factory
    implements Factory<HomeCollectionItemTransformer> {
  /**
   * Shared because the factory is stateless; create() hands it out, and each get() on it still
   * returns a new transformer.
   */
  private static final HomeCollectionItemTransformer_Factory INSTANCE =
      new HomeCollectionItemTransformer_Factory();

  @Override
  public HomeCollectionItemTransformer get() {
    return provideInstance();
  }

  public static HomeCollectionItemTransformer provideInstance() {
    return new HomeCollectionItemTransformer();
  }

  public static HomeCollectionItemTransformer_Factory create() {
    return INSTANCE;
  }

  public static HomeCollectionItemTransformer newHomeCollectionItemTransformer() {
    return new HomeCollectionItemTransformer();
  }
}
