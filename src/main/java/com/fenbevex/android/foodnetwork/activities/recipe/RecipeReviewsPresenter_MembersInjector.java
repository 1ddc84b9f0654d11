/*
 * Supplies RecipeReviewsPresenter's single injected field: injectTransformer writes the given
 * transformer straight into the presenter, which uses it to map each fetched collection.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsTransformer;

import dagger.MembersInjector;

public final class RecipeReviewsPresenter_MembersInjector
    implements MembersInjector<RecipeReviewsPresenter> {
  @Override
  public void injectMembers(RecipeReviewsPresenter instance) {
    // Members are injected through the static setters below.
    throw new UnsupportedOperationException();
  }

  public static void injectTransformer(RecipeReviewsPresenter instance,
      RecipeReviewsTransformer transformer) {
    instance.transformer = transformer;
  }
}
