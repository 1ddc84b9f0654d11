/*
 * Builds ChefItemTransformer objects for Dagger, each from a ContentItemUtils obtained through the
 * stored Provider when get() runs.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef.item;

import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefItemTransformer_Factory implements Factory<ChefItemTransformer> {
  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  public ChefItemTransformer_Factory(Provider<ContentItemUtils> mContentItemUtilsProvider) {
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
  }

  @Override
  public ChefItemTransformer get() {
    return provideInstance(mContentItemUtilsProvider);
  }

  public static ChefItemTransformer provideInstance(
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    // A new ChefItemTransformer is made on every call; only the ContentItemUtils instance may be
    // shared, depending on its binding.
    return new ChefItemTransformer(mContentItemUtilsProvider.get());
  }

  public static ChefItemTransformer_Factory create(
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    return new ChefItemTransformer_Factory(mContentItemUtilsProvider);
  }

  /**
   * Builds from a given ContentItemUtils with no provider involved.
   */
  public static ChefItemTransformer newChefItemTransformer(ContentItemUtils utils) {
    return new ChefItemTransformer(utils);
  }
}
