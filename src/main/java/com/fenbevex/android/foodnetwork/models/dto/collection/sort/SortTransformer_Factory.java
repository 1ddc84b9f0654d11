/*
 * Supplies SortTransformer objects to Dagger. Each one holds a SortTabUtils fetched from the
 * stored provider at build time. create() wraps a provider in a new factory, and
 * newSortTransformer() builds from an existing instance.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.sort;

import com.fenbevex.android.foodnetwork.util.SortTabUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortTransformer_Factory implements Factory<SortTransformer> {
  private final Provider<SortTabUtils> mSortTabUtilsProvider;

  public SortTransformer_Factory(Provider<SortTabUtils> mSortTabUtilsProvider) {
    this.mSortTabUtilsProvider = mSortTabUtilsProvider;
  }

  @Override
  public SortTransformer get() {
    return provideInstance(mSortTabUtilsProvider);
  }

  public static SortTransformer provideInstance(Provider<SortTabUtils> mSortTabUtilsProvider) {
    // The provider is asked again on every build, so repeated get() calls each query it anew.
    return new SortTransformer(mSortTabUtilsProvider.get());
  }

  public static SortTransformer_Factory create(Provider<SortTabUtils> mSortTabUtilsProvider) {
    return new SortTransformer_Factory(mSortTabUtilsProvider);
  }

  public static SortTransformer newSortTransformer(SortTabUtils mSortTabUtils) {
    return new SortTransformer(mSortTabUtils);
  }
}
