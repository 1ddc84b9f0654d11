/*
 * Supplies ShowsItemTransformer objects to Dagger. Each one is wired with a ContentItemUtils taken
 * from the stored provider when get() runs. create() builds the factory from a provider, and
 * newShowsItemTransformer() constructs directly from an instance the caller already has.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows.item;

import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowsItemTransformer_Factory implements Factory<ShowsItemTransformer> {
  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  public ShowsItemTransformer_Factory(Provider<ContentItemUtils> mContentItemUtilsProvider) {
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
  }

  @Override
  public ShowsItemTransformer get() {
    // Returns a new transformer on each call; the factory caches nothing.
    return provideInstance(mContentItemUtilsProvider);
  }

  public static ShowsItemTransformer provideInstance(
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    return new ShowsItemTransformer(mContentItemUtilsProvider.get());
  }

  public static ShowsItemTransformer_Factory create(
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    return new ShowsItemTransformer_Factory(mContentItemUtilsProvider);
  }

  public static ShowsItemTransformer newShowsItemTransformer(
      ContentItemUtils mContentItemUtils) {
    return new ShowsItemTransformer(mContentItemUtils);
  }
}
