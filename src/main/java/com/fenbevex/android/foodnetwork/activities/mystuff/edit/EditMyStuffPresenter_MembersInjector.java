package com.fenbevex.android.foodnetwork.activities.mystuff.edit;

import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.MembersInjector;

/**
 * Dagger assigns these fields after construction. configPresentationProvider must be set before
 * any request, because every link is read from it.
 */
public final class EditMyStuffPresenter_MembersInjector implements MembersInjector<EditMyStuffPresenter> {
  public static void injectConfigProvider(
      EditMyStuffPresenter instance, ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }

  public static void injectRecipeCollectionTransformer(
      EditMyStuffPresenter instance, RecipeCollectionTransformer recipeCollectionTransformer) {
    instance.recipeCollectionTransformer = recipeCollectionTransformer;
  }

  public static void injectMyBoardsTransformer(
      EditMyStuffPresenter instance, MyBoardsTransformer myBoardsTransformer) {
    instance.myBoardsTransformer = myBoardsTransformer;
  }
}
