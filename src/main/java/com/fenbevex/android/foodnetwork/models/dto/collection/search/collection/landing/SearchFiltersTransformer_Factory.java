/*
 * Supplies SearchFiltersTransformer objects to Dagger. Each one is wired with a
 * FilterCategoryTransformer fetched from the stored provider when get() runs. create() wraps a
 * provider in a new factory, and newSearchFiltersTransformer() skips providers and takes the
 * dependency directly.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing;

import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFiltersTransformer_Factory
    implements Factory<SearchFiltersTransformer> {
  /**
   * The factory asks this provider once per get(), so the dependency is not built when the factory
   * is made.
   */
  private final Provider<FilterCategoryTransformer> filterCategoryTransformerProvider;

  public SearchFiltersTransformer_Factory(
      Provider<FilterCategoryTransformer> filterCategoryTransformerProvider) {
    this.filterCategoryTransformerProvider = filterCategoryTransformerProvider;
  }

  @Override
  public SearchFiltersTransformer get() {
    return provideInstance(filterCategoryTransformerProvider);
  }

  public static SearchFiltersTransformer provideInstance(
      Provider<FilterCategoryTransformer> filterCategoryTransformerProvider) {
    // If the provider returns null, that null goes straight into the constructor, because nothing
    // here checks it.
    return new SearchFiltersTransformer(filterCategoryTransformerProvider.get());
  }

  public static SearchFiltersTransformer_Factory create(
      Provider<FilterCategoryTransformer> filterCategoryTransformerProvider) {
    return new SearchFiltersTransformer_Factory(filterCategoryTransformerProvider);
  }

  public static SearchFiltersTransformer newSearchFiltersTransformer(
      FilterCategoryTransformer filterCategoryTransformer) {
    return new SearchFiltersTransformer(filterCategoryTransformer);
  }
}
