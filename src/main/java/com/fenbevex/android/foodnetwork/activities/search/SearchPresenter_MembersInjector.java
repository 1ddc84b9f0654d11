package com.fenbevex.android.foodnetwork.activities.search;

import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersTransformer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-visible transformer field that transformCollection dereferences on every
 * emission.
 */
public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  @Override
  public void injectMembers(SearchPresenter instance) {
    injectSearchFiltersTransformer(instance, searchFiltersTransformerProvider.get());
  }

  private final Provider<SearchFiltersTransformer> searchFiltersTransformerProvider;

  /**
   * Only stores the provider; the transformer is fetched on each injectMembers call.
   */
  public SearchPresenter_MembersInjector(
      Provider<SearchFiltersTransformer> searchFiltersTransformerProvider) {
    this.searchFiltersTransformerProvider = searchFiltersTransformerProvider;
  }

  public static void injectSearchFiltersTransformer(
      SearchPresenter instance, SearchFiltersTransformer searchFiltersTransformer) {
    instance.searchFiltersTransformer = searchFiltersTransformer;
  }
}
