/*
 * Fills a RecipeDetailPresenter's dependency fields from outside the class. Each static setter
 * takes a presenter that already exists and one collaborator, and writes that collaborator
 * straight into the matching field. The setters share no state, need no particular order and do no
 * checks, so a null argument is stored as null and a second call replaces the first value. The
 * fields are assigned directly from this package, so they must stay non-private, and renaming one
 * means renaming its assignment here too.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.AddToRecipeBoxResponseTransformer;
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.RecipeBoxTransformer;
import com.fenbevex.android.foodnetwork.util.DateUtils;
import com.fenbevex.android.foodnetwork.util.FileUtils;
import com.fenbevex.android.foodnetwork.util.OfflineUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;
import com.fenbevex.android.foodnetwork.util.dev.FeatureRegistry;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;

import dagger.MembersInjector;

public final class RecipeDetailPresenter_MembersInjector implements MembersInjector<RecipeDetailPresenter> {
  /**
   * This throws on every call, so wiring code cannot fill a presenter through the MembersInjector
   * interface and must call the static setters below by name.
   */
  @Override
  public void injectMembers(RecipeDetailPresenter instance) {
    // Members are injected through the static setters below.
    throw new UnsupportedOperationException();
  }

  /**
   * No setter reads any other field, so the presenter's fields can be filled in any sequence.
   */
  public static void injectAnalyticsManager(RecipeDetailPresenter instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectRecipeDetailTransformer(RecipeDetailPresenter instance,
      RecipeDetailTransformer recipeDetailTransformer) {
    instance.recipeDetailTransformer = recipeDetailTransformer;
  }

  public static void injectRecipeCollectionTransformer(RecipeDetailPresenter instance,
      RecipeCollectionTransformer recipeCollectionTransformer) {
    instance.recipeCollectionTransformer = recipeCollectionTransformer;
  }

  public static void injectRecipeBoxTransformer(RecipeDetailPresenter instance,
      RecipeBoxTransformer recipeBoxTransformer) {
    instance.recipeBoxTransformer = recipeBoxTransformer;
  }

  /**
   * The setter's name says response transformer, but the field it writes is
   * addToRecipeBoxTransformer, so keep the two in step when renaming either one.
   */
  public static void injectAddToRecipeBoxResponseTransformer(RecipeDetailPresenter instance,
      AddToRecipeBoxResponseTransformer addToRecipeBoxTransformer) {
    instance.addToRecipeBoxTransformer = addToRecipeBoxTransformer;
  }

  public static void injectMyBoardsTransformer(RecipeDetailPresenter instance,
      MyBoardsTransformer myBoardsTransformer) {
    instance.myBoardsTransformer = myBoardsTransformer;
  }

  public static void injectSessionUtils(RecipeDetailPresenter instance, SessionUtils sessionUtils) {
    instance.sessionUtils = sessionUtils;
  }

  public static void injectEventTrackingManager(RecipeDetailPresenter instance,
      EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }

  /**
   * This writes the field preferencesUtils, not a field named after the setter.
   */
  public static void injectSharedPreferencesUtils(RecipeDetailPresenter instance,
      SharedPreferencesUtils preferencesUtils) {
    instance.preferencesUtils = preferencesUtils;
  }

  public static void injectDateUtils(RecipeDetailPresenter instance, DateUtils dateUtils) {
    instance.dateUtils = dateUtils;
  }

  /**
   * The target field is reviewsTransformer, which is kept apart from reviewItemTransformer,
   * written by the next setter.
   */
  public static void injectRecipeReviewsTransformer(RecipeDetailPresenter instance,
      RecipeReviewsTransformer reviewsTransformer) {
    instance.reviewsTransformer = reviewsTransformer;
  }

  public static void injectRecipeReviewItemTransformer(RecipeDetailPresenter instance,
      RecipeReviewItemTransformer reviewItemTransformer) {
    instance.reviewItemTransformer = reviewItemTransformer;
  }

  /**
   * This writes configProvider, a shorter name than the setter's.
   */
  public static void injectConfigPresentationProvider(RecipeDetailPresenter instance,
      ConfigPresentationProvider configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectFileUtils(RecipeDetailPresenter instance, FileUtils fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectOfflineUtils(RecipeDetailPresenter instance, OfflineUtils offlineUtils) {
    instance.offlineUtils = offlineUtils;
  }

  /**
   * ReviewsOnModerationRepository is used without an import, so it lives in this same package. The
   * field it fills is reviewsOnModerationRepository.
   */
  public static void injectModerationRepository(RecipeDetailPresenter instance,
      ReviewsOnModerationRepository reviewsOnModerationRepository) {
    instance.reviewsOnModerationRepository = reviewsOnModerationRepository;
  }

  public static void injectFeatureRegistry(RecipeDetailPresenter instance,
      FeatureRegistry featureRegistry) {
    instance.featureRegistry = featureRegistry;
  }

  public static void injectSaveManager(RecipeDetailPresenter instance, SaveManager saveManager) {
    instance.saveManager = saveManager;
  }
}
