/*
 * Supplies ShowDetailTransformer objects to Dagger from three providers: SortTabUtils,
 * SortTransformer and ConfigPresentationProvider. Each get() fetches one value from each provider,
 * in that order, and passes them in the same order to the ShowDetailTransformer constructor.
 * create() wraps the three providers in a new factory, while newShowDetailTransformer() builds the
 * transformer from instances already in hand.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail;

import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.SortTabUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowDetailTransformer_Factory implements Factory<ShowDetailTransformer> {
  /**
   * The three providers are stored in the constructor's argument order, which matches the order in
   * which provideInstance() passes their values to ShowDetailTransformer.
   */
  private final Provider<SortTabUtils> mSortTabUtilsProvider;

  private final Provider<SortTransformer> mSortTransformerProvider;

  private final Provider<ConfigPresentationProvider> mConfigPresentationProvider;

  public ShowDetailTransformer_Factory(
      Provider<SortTabUtils> mSortTabUtilsProvider,
      Provider<SortTransformer> mSortTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    this.mSortTabUtilsProvider = mSortTabUtilsProvider;
    this.mSortTransformerProvider = mSortTransformerProvider;
    this.mConfigPresentationProvider = mConfigPresentationProvider;
  }

  @Override
  public ShowDetailTransformer get() {
    return provideInstance(
        mSortTabUtilsProvider, mSortTransformerProvider, mConfigPresentationProvider);
  }

  public static ShowDetailTransformer provideInstance(
      Provider<SortTabUtils> mSortTabUtilsProvider,
      Provider<SortTransformer> mSortTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    // Java evaluates these calls left to right, so the SortTabUtils provider is asked first and
    // the config provider last. If one of them throws, the build stops before the later providers
    // are called.
    return new ShowDetailTransformer(
        mSortTabUtilsProvider.get(),
        mSortTransformerProvider.get(),
        mConfigPresentationProvider.get());
  }

  public static ShowDetailTransformer_Factory create(
      Provider<SortTabUtils> mSortTabUtilsProvider,
      Provider<SortTransformer> mSortTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    return new ShowDetailTransformer_Factory(
        mSortTabUtilsProvider, mSortTransformerProvider, mConfigPresentationProvider);
  }

  public static ShowDetailTransformer newShowDetailTransformer(
      SortTabUtils mSortTabUtils,
      SortTransformer mSortTransformer,
      ConfigPresentationProvider mConfigPresentationProvider) {
    return new ShowDetailTransformer(
        mSortTabUtils, mSortTransformer, mConfigPresentationProvider);
  }
}
