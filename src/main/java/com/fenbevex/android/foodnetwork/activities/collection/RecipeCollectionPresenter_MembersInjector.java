package com.fenbevex.android.foodnetwork.activities.collection;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.share.ShareManager;

import dagger.MembersInjector;

/**
 * Each method sets one presenter field as given; all must be set before the presenter loads or
 * tracks anything.
 */
public final class RecipeCollectionPresenter_MembersInjector implements MembersInjector<RecipeCollectionPresenter> {
  public static void injectAnalyticsManager(RecipeCollectionPresenter instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectRecipeCollectionTransformer(RecipeCollectionPresenter instance, RecipeCollectionTransformer recipeCollectionTransformer) {
    instance.recipeCollectionTransformer = recipeCollectionTransformer;
  }

  public static void injectShareManager(RecipeCollectionPresenter instance, ShareManager shareManager) {
    instance.shareManager = shareManager;
  }

  public static void injectSaveManager(RecipeCollectionPresenter instance, SaveManager saveManager) {
    instance.saveManager = saveManager;
  }

  public static void injectConfigPresentationProvider(RecipeCollectionPresenter instance, ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }

  public static void injectMyBoardsTransformer(RecipeCollectionPresenter instance, MyBoardsTransformer myBoardsTransformer) {
    instance.myBoardsTransformer = myBoardsTransformer;
  }
}
