/*
 * Builds RecipeReviewsSummaryTransformer objects around a single RatingTransformer dependency held
 * as a Provider handle. create() returns a new factory on each call, because each factory captures
 * its own handle. get() defers to provideInstance so both paths share one construction step, and
 * newRecipeReviewsSummaryTransformer accepts a RatingTransformer that is already resolved.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews;

import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeReviewsSummaryTransformer_Factory implements Factory<RecipeReviewsSummaryTransformer> {
  private final Provider<RatingTransformer> mRatingTransformerProvider;

  public RecipeReviewsSummaryTransformer_Factory(
      Provider<RatingTransformer> mRatingTransformerProvider) {
    this.mRatingTransformerProvider = mRatingTransformerProvider;
  }

  @Override
  public RecipeReviewsSummaryTransformer get() {
    return provideInstance(mRatingTransformerProvider);
  }

  /**
   * Calls the handle's get() once per build, so a failing or null handle shows up here rather than
   * when the factory is created.
   */
  public static RecipeReviewsSummaryTransformer provideInstance(
      Provider<RatingTransformer> mRatingTransformerProvider) {
    return new RecipeReviewsSummaryTransformer(mRatingTransformerProvider.get());
  }

  public static RecipeReviewsSummaryTransformer_Factory create(
      Provider<RatingTransformer> mRatingTransformerProvider) {
    return new RecipeReviewsSummaryTransformer_Factory(mRatingTransformerProvider);
  }

  public static RecipeReviewsSummaryTransformer newRecipeReviewsSummaryTransformer(
      RatingTransformer ratingTransformer) {
    return new RecipeReviewsSummaryTransformer(ratingTransformer);
  }
}
