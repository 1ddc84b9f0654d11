/*
 * Builds ChefDetailTransformer objects for Dagger from three dependencies: SortTabUtils,
 * SortTransformer and ConfigPresentationProvider. The constructor stores the three Provider
 * references, and get() hands them to the static provideInstance(), which resolves each one and
 * calls the transformer's constructor. create() and newChefDetailTransformer() are static
 * alternatives: the first wraps providers in a factory, and the second skips providers and takes
 * ready values.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail;

import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.SortTabUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChefDetailTransformer_Factory implements Factory<ChefDetailTransformer> {
  private final Provider<SortTabUtils> mSortTabUtilsProvider;

  private final Provider<SortTransformer> mSortTransformerProvider;

  /**
   * Despite its name this field is a Provider of ConfigPresentationProvider, not the
   * ConfigPresentationProvider itself; it is resolved with get() inside provideInstance().
   */
  private final Provider<ConfigPresentationProvider> mConfigPresentationProvider;

  public ChefDetailTransformer_Factory(
      Provider<SortTabUtils> mSortTabUtilsProvider,
      Provider<SortTransformer> mSortTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    this.mSortTabUtilsProvider = mSortTabUtilsProvider;
    this.mSortTransformerProvider = mSortTransformerProvider;
    this.mConfigPresentationProvider = mConfigPresentationProvider;
  }

  @Override
  public ChefDetailTransformer get() {
    return provideInstance(
        mSortTabUtilsProvider, mSortTransformerProvider, mConfigPresentationProvider);
  }

  public static ChefDetailTransformer provideInstance(
      Provider<SortTabUtils> mSortTabUtilsProvider,
      Provider<SortTransformer> mSortTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    // Providers resolve left to right in constructor parameter order, with one get() each per new
    // transformer.
    return new ChefDetailTransformer(
        mSortTabUtilsProvider.get(),
        mSortTransformerProvider.get(),
        mConfigPresentationProvider.get());
  }

  public static ChefDetailTransformer_Factory create(
      Provider<SortTabUtils> mSortTabUtilsProvider,
      Provider<SortTransformer> mSortTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    return new ChefDetailTransformer_Factory(
        mSortTabUtilsProvider, mSortTransformerProvider, mConfigPresentationProvider);
  }

  /**
   * Takes already-built dependencies in the constructor's order and resolves nothing.
   */
  public static ChefDetailTransformer newChefDetailTransformer(
      SortTabUtils utils, SortTransformer transformer, ConfigPresentationProvider provider) {
    return new ChefDetailTransformer(utils, transformer, provider);
  }
}
