/*
 * Supplies ShowsTransformer objects to Dagger. Each one is built around a ShowsItemTransformer
 * taken from the stored provider when get() is called. create() makes the factory from a provider,
 * and newShowsTransformer() builds directly from an instance the caller already has.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows;

import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowsTransformer_Factory implements Factory<ShowsTransformer> {
  /**
   * This is kept as a provider rather than an instance, so the item transformer is fetched at each
   * build instead of when the factory is created.
   */
  private final Provider<ShowsItemTransformer> mShowsItemTransformerProvider;

  public ShowsTransformer_Factory(Provider<ShowsItemTransformer> mShowsItemTransformerProvider) {
    this.mShowsItemTransformerProvider = mShowsItemTransformerProvider;
  }

  @Override
  public ShowsTransformer get() {
    return provideInstance(mShowsItemTransformerProvider);
  }

  public static ShowsTransformer provideInstance(
      Provider<ShowsItemTransformer> mShowsItemTransformerProvider) {
    return new ShowsTransformer(mShowsItemTransformerProvider.get());
  }

  public static ShowsTransformer_Factory create(
      Provider<ShowsItemTransformer> mShowsItemTransformerProvider) {
    return new ShowsTransformer_Factory(mShowsItemTransformerProvider);
  }

  public static ShowsTransformer newShowsTransformer(
      ShowsItemTransformer mShowsItemTransformer) {
    return new ShowsTransformer(mShowsItemTransformer);
  }
}
