package com.fenbevex.android.foodnetwork.activities.recipe;

import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsTransformer;

import dagger.MembersInjector;

/**
 * Fills the transformer that createObservable maps with. It must be set before the first load.
 */
public final class RecipeReviewsPresenter_MembersInjector
    implements MembersInjector<RecipeReviewsPresenter> {
  public static void injectTransformer(RecipeReviewsPresenter instance,
      RecipeReviewsTransformer transformer) {
    instance.transformer = transformer;
  }
}
