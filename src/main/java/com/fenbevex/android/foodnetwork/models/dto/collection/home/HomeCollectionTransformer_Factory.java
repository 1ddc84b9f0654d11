/*
 * Builds HomeCollectionTransformer objects for Dagger, each wrapping a
 * HomeCollectionItemTransformer. The factory keeps the item-transformer Provider and resolves it
 * inside the static provideInstance() on every get(), so the dependency is looked up per instance
 * and not at factory creation.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home;

import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCollectionTransformer_Factory
    implements Factory<HomeCollectionTransformer> {
  private final Provider<HomeCollectionItemTransformer> mItemTransformerHomeProvider;

  public HomeCollectionTransformer_Factory(
      Provider<HomeCollectionItemTransformer> mItemTransformerHomeProvider) {
    this.mItemTransformerHomeProvider = mItemTransformerHomeProvider;
  }

  @Override
  public HomeCollectionTransformer get() {
    return provideInstance(mItemTransformerHomeProvider);
  }

  public static HomeCollectionTransformer provideInstance(
      Provider<HomeCollectionItemTransformer> mItemTransformerHomeProvider) {
    // One provider lookup and one new HomeCollectionTransformer per call.
    return new HomeCollectionTransformer(mItemTransformerHomeProvider.get());
  }

  public static HomeCollectionTransformer_Factory create(
      Provider<HomeCollectionItemTransformer> mItemTransformerHomeProvider) {
    return new HomeCollectionTransformer_Factory(mItemTransformerHomeProvider);
  }

  /**
   * Same construction without providers, for an item transformer the caller already holds.
   */
  public static HomeCollectionTransformer newHomeCollectionTransformer(
      HomeCollectionItemTransformer transformer) {
    return new HomeCollectionTransformer(transformer);
  }
}
