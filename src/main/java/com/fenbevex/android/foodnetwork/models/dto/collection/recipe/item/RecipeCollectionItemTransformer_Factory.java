/*
 * Dagger factory for RecipeCollectionItemTransformer, which needs ContentItemUtils,
 * VideoTransformer and RatingTransformer. get calls provideInstance, which resolves all three
 * providers and passes the results to the constructor. That constructor is the same one the
 * RecipeCollectionTransformer factory relies on indirectly through its item-transformer provider.
 * create makes a factory from providers, and newRecipeCollectionItemTransformer builds directly
 * from resolved values.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item;

import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeCollectionItemTransformer_Factory implements Factory<RecipeCollectionItemTransformer> {
  /**
   * The three providers are stored as given and first called when get runs.
   */
  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  private final Provider<VideoTransformer> mVideoTransformerProvider;

  private final Provider<RatingTransformer> mRatingTransformerProvider;

  public RecipeCollectionItemTransformer_Factory(
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<VideoTransformer> mVideoTransformerProvider,
      Provider<RatingTransformer> mRatingTransformerProvider) {
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
    this.mVideoTransformerProvider = mVideoTransformerProvider;
    this.mRatingTransformerProvider = mRatingTransformerProvider;
  }

  @Override
  public RecipeCollectionItemTransformer get() {
    // Each call builds a new RecipeCollectionItemTransformer; sharing across calls can come only
    // from the providers themselves.
    return provideInstance(mContentItemUtilsProvider, mVideoTransformerProvider, mRatingTransformerProvider);
  }

  public static RecipeCollectionItemTransformer provideInstance(
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<VideoTransformer> mVideoTransformerProvider,
      Provider<RatingTransformer> mRatingTransformerProvider) {
    // The providers are called left to right: ContentItemUtils, then VideoTransformer, then
    // RatingTransformer. An exception from any of them stops construction.
    return new RecipeCollectionItemTransformer(mContentItemUtilsProvider.get(), mVideoTransformerProvider.get(), mRatingTransformerProvider.get());
  }

  public static RecipeCollectionItemTransformer_Factory create(
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<VideoTransformer> mVideoTransformerProvider,
      Provider<RatingTransformer> mRatingTransformerProvider) {
    // Pure wrapping; no provider is invoked while the factory is created.
    return new RecipeCollectionItemTransformer_Factory(mContentItemUtilsProvider, mVideoTransformerProvider, mRatingTransformerProvider);
  }

  public static RecipeCollectionItemTransformer newRecipeCollectionItemTransformer(
      ContentItemUtils mContentItemUtils,
      VideoTransformer mVideoTransformer,
      RatingTransformer mRatingTransformer) {
    // Bypasses providers; the arguments must follow the constructor's order, utilities first and
    // ratings last.
    return new RecipeCollectionItemTransformer(mContentItemUtils, mVideoTransformer, mRatingTransformer);
  }
}
