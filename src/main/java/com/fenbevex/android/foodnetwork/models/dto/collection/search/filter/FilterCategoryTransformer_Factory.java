/*
 * Supplies FilterCategoryTransformer objects to Dagger. Each one is built with a FilterTransformer
 * drawn from the stored provider on every get() call. create() wraps a provider in a new factory,
 * and newFilterCategoryTransformer() builds from an instance the caller already holds.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterCategoryTransformer_Factory
    implements Factory<FilterCategoryTransformer> {
  private final Provider<FilterTransformer> mFilterTransformerProvider;

  public FilterCategoryTransformer_Factory(
      Provider<FilterTransformer> mFilterTransformerProvider) {
    this.mFilterTransformerProvider = mFilterTransformerProvider;
  }

  @Override
  public FilterCategoryTransformer get() {
    return provideInstance(mFilterTransformerProvider);
  }

  public static FilterCategoryTransformer provideInstance(
      Provider<FilterTransformer> mFilterTransformerProvider) {
    // The provider is called here, so each transformer gets whatever the provider returns at the
    // moment of the build.
    return new FilterCategoryTransformer(mFilterTransformerProvider.get());
  }

  public static FilterCategoryTransformer_Factory create(
      Provider<FilterTransformer> mFilterTransformerProvider) {
    return new FilterCategoryTransformer_Factory(mFilterTransformerProvider);
  }

  public static FilterCategoryTransformer newFilterCategoryTransformer(
      FilterTransformer mFilterTransformer) {
    return new FilterCategoryTransformer(mFilterTransformer);
  }
}
