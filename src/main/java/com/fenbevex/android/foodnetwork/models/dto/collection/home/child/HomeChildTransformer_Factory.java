/*
 * Dagger factory that builds a HomeChildTransformer from five dependency providers. get delegates
 * to provideInstance, which asks each provider for a value and passes the results to the
 * constructor in declaration order. create wraps a set of providers into a factory.
 * newHomeChildTransformer builds the object straight from already-resolved dependencies. The
 * factory caches no transformer, so each get constructs a new one, though whether its dependencies
 * are shared depends on the providers supplied.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child;

import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DateUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeChildTransformer_Factory implements Factory<HomeChildTransformer> {
  /**
   * Providers are kept unresolved, so dependencies are fetched on each get rather than when the
   * factory is built.
   */
  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  private final Provider<VideoTransformer> mVideoTransformerProvider;

  private final Provider<ConfigPresentationProvider> mConfigPresentationProvider;

  private final Provider<RatingTransformer> mRatingTransformerProvider;

  private final Provider<DateUtils> mDateUtilsProvider;

  public HomeChildTransformer_Factory(
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<VideoTransformer> mVideoTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider,
      Provider<RatingTransformer> mRatingTransformerProvider,
      Provider<DateUtils> mDateUtilsProvider) {
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
    this.mVideoTransformerProvider = mVideoTransformerProvider;
    this.mConfigPresentationProvider = mConfigPresentationProvider;
    this.mRatingTransformerProvider = mRatingTransformerProvider;
    this.mDateUtilsProvider = mDateUtilsProvider;
  }

  @Override
  public HomeChildTransformer get() {
    // Reuses the static path so factory-based and direct provisioning construct the transformer
    // the same way.
    return provideInstance(mContentItemUtilsProvider, mVideoTransformerProvider, mConfigPresentationProvider, mRatingTransformerProvider, mDateUtilsProvider);
  }

  public static HomeChildTransformer provideInstance(
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<VideoTransformer> mVideoTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider,
      Provider<RatingTransformer> mRatingTransformerProvider,
      Provider<DateUtils> mDateUtilsProvider) {
    // Java evaluates the arguments left to right, so the providers are queried in this order. An
    // exception from any of them propagates and no transformer is returned.
    return new HomeChildTransformer(mContentItemUtilsProvider.get(), mVideoTransformerProvider.get(), mConfigPresentationProvider.get(), mRatingTransformerProvider.get(), mDateUtilsProvider.get());
  }

  public static HomeChildTransformer_Factory create(
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<VideoTransformer> mVideoTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider,
      Provider<RatingTransformer> mRatingTransformerProvider,
      Provider<DateUtils> mDateUtilsProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new HomeChildTransformer_Factory(mContentItemUtilsProvider, mVideoTransformerProvider, mConfigPresentationProvider, mRatingTransformerProvider, mDateUtilsProvider);
  }

  public static HomeChildTransformer newHomeChildTransformer(
      ContentItemUtils mContentItemUtils,
      VideoTransformer mVideoTransformer,
      ConfigPresentationProvider mConfigPresentationProvider,
      RatingTransformer mRatingTransformer,
      DateUtils mDateUtils) {
    // Skips providers entirely; the caller must pass the dependencies in the constructor's order.
    return new HomeChildTransformer(mContentItemUtils, mVideoTransformer, mConfigPresentationProvider, mRatingTransformer, mDateUtils);
  }
}
