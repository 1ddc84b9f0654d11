/*
 * Writes the activity's injected fields one at a time. Each static setter stores its argument in
 * the matching package-visible field of an existing RecipeReviewsActivity, with no checks, so a
 * null is stored as given and a later call overwrites an earlier one.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

public final class RecipeReviewsActivity_MembersInjector implements MembersInjector<RecipeReviewsActivity> {
  @Override
  public void injectMembers(RecipeReviewsActivity instance) {
    // Members are injected through the static setters below.
    throw new UnsupportedOperationException();
  }

  /**
   * The target field is named sessionUtils2, not sessionUtils, and the activity reads it in
   * launchNewReview.
   */
  public static void injectSessionUtils(RecipeReviewsActivity instance, SessionUtils sessionUtils2) {
    instance.sessionUtils2 = sessionUtils2;
  }

  public static void injectViewUtils(RecipeReviewsActivity instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  /**
   * The activity starts the manager stored here on resume and disposes it on pause.
   */
  public static void injectReviewBlockManager(RecipeReviewsActivity instance,
      ReviewBlockManager reviewBlockManager) {
    instance.reviewBlockManager = reviewBlockManager;
  }

  public static void injectModerationRepository(RecipeReviewsActivity instance,
      ReviewsOnModerationRepository moderationRepository) {
    instance.moderationRepository = moderationRepository;
  }

  public static void injectRatingTransformer(RecipeReviewsActivity instance,
      RatingTransformer ratingTransformer) {
    instance.ratingTransformer = ratingTransformer;
  }

  public static void injectContentViewUtils(RecipeReviewsActivity instance,
      ContentViewUtils contentViewUtils) {
    instance.contentViewUtils = contentViewUtils;
  }
}
