/*
 * Assigns the presenter's three package-private fields, configPresentationProvider,
 * recipeCollectionTransformer and myBoardsTransformer, from Dagger providers. The constructor and
 * create only keep the providers. injectMembers calls get on each provider once, in declaration
 * order, and hands the value to a static setter that writes the field directly. The presenter uses
 * configPresentationProvider to build every endpoint, so that field must be injected before any
 * delete or rename request is made.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.edit;

import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyStuffPresenter_MembersInjector implements MembersInjector<EditMyStuffPresenter> {
  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  private final Provider<RecipeCollectionTransformer> recipeCollectionTransformerProvider;

  private final Provider<MyBoardsTransformer> myBoardsTransformerProvider;

  public EditMyStuffPresenter_MembersInjector(Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<RecipeCollectionTransformer> recipeCollectionTransformerProvider, Provider<MyBoardsTransformer> myBoardsTransformerProvider) {
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.recipeCollectionTransformerProvider = recipeCollectionTransformerProvider;
    this.myBoardsTransformerProvider = myBoardsTransformerProvider;
  }

  public static MembersInjector<EditMyStuffPresenter> create(Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<RecipeCollectionTransformer> recipeCollectionTransformerProvider, Provider<MyBoardsTransformer> myBoardsTransformerProvider) {
    return new EditMyStuffPresenter_MembersInjector(configPresentationProviderProvider, recipeCollectionTransformerProvider, myBoardsTransformerProvider);
  }

  @Override
  public void injectMembers(EditMyStuffPresenter instance) {
    // The setter for the config field is named injectConfigProvider, not after the field, and it
    // is the one that fills configPresentationProvider.
    injectConfigProvider(instance, configPresentationProviderProvider.get());
    injectRecipeCollectionTransformer(instance, recipeCollectionTransformerProvider.get());
    injectMyBoardsTransformer(instance, myBoardsTransformerProvider.get());
  }

  /**
   * Like the other two setters, this one is static and assigns without a null check, so a null
   * provider value reaches the presenter unchanged.
   */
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
