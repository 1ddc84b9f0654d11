/*
 * Builds ChefsTransformer objects for Dagger from a single ChefItemTransformer dependency, which
 * is resolved through a Provider when get() is called rather than when the factory is made.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef;

import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefsTransformer_Factory implements Factory<ChefsTransformer> {
  private final Provider<ChefItemTransformer> mChefItemTransformerProvider;

  public ChefsTransformer_Factory(Provider<ChefItemTransformer> mChefItemTransformerProvider) {
    this.mChefItemTransformerProvider = mChefItemTransformerProvider;
  }

  @Override
  public ChefsTransformer get() {
    return provideInstance(mChefItemTransformerProvider);
  }

  public static ChefsTransformer provideInstance(
      Provider<ChefItemTransformer> mChefItemTransformerProvider) {
    // The provider is asked afresh on each call, so every new ChefsTransformer gets whatever
    // ChefItemTransformer the binding yields at that moment.
    return new ChefsTransformer(mChefItemTransformerProvider.get());
  }

  public static ChefsTransformer_Factory create(
      Provider<ChefItemTransformer> mChefItemTransformerProvider) {
    return new ChefsTransformer_Factory(mChefItemTransformerProvider);
  }

  /**
   * Builds directly from a ready ChefItemTransformer, skipping the provider.
   */
  public static ChefsTransformer newChefsTransformer(ChefItemTransformer transformer) {
    return new ChefsTransformer(transformer);
  }
}
