/*
 * Supplies SearchLandingTransformer objects to Dagger. Each one is built around a
 * RecentSearchesUtils taken from the stored provider at the moment get() is called. Static
 * create() makes the factory from a provider, and newSearchLandingTransformer() builds the
 * transformer straight from an instance already in hand.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection;

import com.fenbevex.android.foodnetwork.util.RecentSearchesUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchLandingTransformer_Factory
    implements Factory<SearchLandingTransformer> {
  private final Provider<RecentSearchesUtils> mRecentSearchesUtilsProvider;

  public SearchLandingTransformer_Factory(
      Provider<RecentSearchesUtils> mRecentSearchesUtilsProvider) {
    this.mRecentSearchesUtilsProvider = mRecentSearchesUtilsProvider;
  }

  @Override
  public SearchLandingTransformer get() {
    // Builds a new transformer on each call; the factory itself keeps no instance.
    return provideInstance(mRecentSearchesUtilsProvider);
  }

  public static SearchLandingTransformer provideInstance(
      Provider<RecentSearchesUtils> mRecentSearchesUtilsProvider) {
    return new SearchLandingTransformer(mRecentSearchesUtilsProvider.get());
  }

  public static SearchLandingTransformer_Factory create(
      Provider<RecentSearchesUtils> mRecentSearchesUtilsProvider) {
    return new SearchLandingTransformer_Factory(mRecentSearchesUtilsProvider);
  }

  public static SearchLandingTransformer newSearchLandingTransformer(
      RecentSearchesUtils mRecentSearchesUtils) {
    return new SearchLandingTransformer(mRecentSearchesUtils);
  }
}
