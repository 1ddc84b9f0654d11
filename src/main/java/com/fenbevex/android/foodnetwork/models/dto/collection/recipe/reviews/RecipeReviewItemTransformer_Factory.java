/*
 * Builds RecipeReviewItemTransformer objects from two Provider handles, one for RatingTransformer
 * and one for DateUtils. The constructor or create() captures the handles, and get() passes them
 * to provideInstance, which resolves the rating handle first and then the dates handle and gives
 * both to the constructor. newRecipeReviewItemTransformer takes values that are already resolved
 * instead.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews;

import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer;
import com.fenbevex.android.foodnetwork.util.DateUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeReviewItemTransformer_Factory implements Factory<RecipeReviewItemTransformer> {
  private final Provider<RatingTransformer> mRatingTransformerProvider;

  private final Provider<DateUtils> mDateUtilsProvider;

  public RecipeReviewItemTransformer_Factory(Provider<RatingTransformer> mRatingTransformerProvider,
                                             Provider<DateUtils> mDateUtilsProvider) {
    this.mRatingTransformerProvider = mRatingTransformerProvider;
    this.mDateUtilsProvider = mDateUtilsProvider;
  }

  @Override
  public RecipeReviewItemTransformer get() {
    return provideInstance(mRatingTransformerProvider, mDateUtilsProvider);
  }

  /**
   * Resolves both handles on every call, so each returned transformer receives whatever its
   * handles yield at that moment. If the rating handle wraps RatingTransformer_Factory, each
   * review item transformer gets its own RatingTransformer.
   */
  public static RecipeReviewItemTransformer provideInstance(
      Provider<RatingTransformer> mRatingTransformerProvider,
      Provider<DateUtils> mDateUtilsProvider) {
    return new RecipeReviewItemTransformer(mRatingTransformerProvider.get(), mDateUtilsProvider.get());
  }

  public static RecipeReviewItemTransformer_Factory create(
      Provider<RatingTransformer> mRatingTransformerProvider,
      Provider<DateUtils> mDateUtilsProvider) {
    return new RecipeReviewItemTransformer_Factory(mRatingTransformerProvider, mDateUtilsProvider);
  }

  public static RecipeReviewItemTransformer newRecipeReviewItemTransformer(
      RatingTransformer ratingTransformer, DateUtils dateUtils) {
    return new RecipeReviewItemTransformer(ratingTransformer, dateUtils);
  }
}
