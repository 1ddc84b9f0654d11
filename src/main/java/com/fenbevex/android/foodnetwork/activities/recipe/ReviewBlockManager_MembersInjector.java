/*
 * Fills the four ReviewBlockManager fields that its constructor does not set. The factory calls
 * these setters right after construction, and each one assigns its argument directly, nulls
 * included.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsTransformer;

import dagger.MembersInjector;

public final class ReviewBlockManager_MembersInjector implements MembersInjector<ReviewBlockManager> {
  @Override
  public void injectMembers(ReviewBlockManager instance) {
    // Members are injected through the static setters below.
    throw new UnsupportedOperationException();
  }

  public static void injectApiManager(ReviewBlockManager instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectRecipeReviewsTransformer(ReviewBlockManager instance,
      RecipeReviewsTransformer recipeReviewsTransformer) {
    instance.recipeReviewsTransformer = recipeReviewsTransformer;
  }

  public static void injectRecipeReviewItemTransformer(ReviewBlockManager instance,
      RecipeReviewItemTransformer recipeReviewItemTransformer) {
    instance.recipeReviewItemTransformer = recipeReviewItemTransformer;
  }

  /**
   * This writes reviewsOnModerationRepository, a field name that differs from both the setter's
   * and the parameter's.
   */
  public static void injectModerationRepository(ReviewBlockManager instance,
      ReviewsOnModerationRepository moderationRepository) {
    instance.reviewsOnModerationRepository = moderationRepository;
  }
}
