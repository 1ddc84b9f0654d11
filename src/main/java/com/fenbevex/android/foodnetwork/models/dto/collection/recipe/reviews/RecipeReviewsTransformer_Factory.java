/*
 * Builds RecipeReviewsTransformer objects from a Provider of RecipeReviewItemTransformer, which
 * RecipeReviewItemTransformer_Factory can supply. That gives a chain in which each reviews
 * transformer is constructed with an item transformer, which in turn is constructed with rating
 * and date helpers. get() delegates to provideInstance, and create() puts a handle in a new
 * factory.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeReviewsTransformer_Factory implements Factory<RecipeReviewsTransformer> {
  private final Provider<RecipeReviewItemTransformer> mRecipeReviewItemTransformerProvider;

  public RecipeReviewsTransformer_Factory(
      Provider<RecipeReviewItemTransformer> mRecipeReviewItemTransformerProvider) {
    this.mRecipeReviewItemTransformerProvider = mRecipeReviewItemTransformerProvider;
  }

  @Override
  public RecipeReviewsTransformer get() {
    return provideInstance(mRecipeReviewItemTransformerProvider);
  }

  /**
   * Resolves the item transformer handle anew on every call, so two reviews transformers share an
   * item transformer only if the handle returns the same object.
   */
  public static RecipeReviewsTransformer provideInstance(
      Provider<RecipeReviewItemTransformer> mRecipeReviewItemTransformerProvider) {
    return new RecipeReviewsTransformer(mRecipeReviewItemTransformerProvider.get());
  }

  public static RecipeReviewsTransformer_Factory create(
      Provider<RecipeReviewItemTransformer> mRecipeReviewItemTransformerProvider) {
    return new RecipeReviewsTransformer_Factory(mRecipeReviewItemTransformerProvider);
  }

  public static RecipeReviewsTransformer newRecipeReviewsTransformer(
      RecipeReviewItemTransformer recipeReviewItemTransformer) {
    return new RecipeReviewsTransformer(recipeReviewItemTransformer);
  }
}
