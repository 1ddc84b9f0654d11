/*
 * Dagger members injector for MyRecipesFragment with five dependencies: TextUtils,
 * ColumnCountUtils, ViewUtils, ConfigPresentationProvider and WebUtils. The constructor and create
 * only store the providers. injectMembers calls get on each once, in that order, and passes the
 * result to a static setter that assigns the fragment field of the same name.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.recipes;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.TextUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.util.WebUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injector for Fragment
 */
public final class MyRecipesFragment_MembersInjector implements MembersInjector<MyRecipesFragment> {
  /**
   * The text and web utility providers are the two additions beyond the three that the
   * MyBoardsFragment and MyRecipeCollectionsFragment injectors share.
   */
  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  private final Provider<WebUtils> webUtilsProvider;

  /**
   * The five parameters have distinct Provider types, so swapping two fails to compile. Adding a
   * dependency means updating both this constructor and create.
   */
  public MyRecipesFragment_MembersInjector(Provider<TextUtils> textUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<WebUtils> webUtilsProvider) {
    this.textUtilsProvider = textUtilsProvider;
    this.columnCountUtilsProvider = columnCountUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.webUtilsProvider = webUtilsProvider;
  }

  public static MembersInjector<MyRecipesFragment> create(Provider<TextUtils> textUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<WebUtils> webUtilsProvider) {
    return new MyRecipesFragment_MembersInjector(textUtilsProvider, columnCountUtilsProvider, viewUtilsProvider, configPresentationProviderProvider, webUtilsProvider);
  }

  /**
   * A provider that throws stops the sequence, so later fields such as webUtils keep their
   * previous values.
   */
  @Override
  public void injectMembers(MyRecipesFragment instance) {
    injectTextUtils(instance, textUtilsProvider.get());
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
    injectWebUtils(instance, webUtilsProvider.get());
  }


  /**
   * Each setter assigns without checks, and its target field must be non-private because it writes
   * MyRecipesFragment directly.
   */
  public static void injectTextUtils(MyRecipesFragment myRecipesFragment, TextUtils textUtils) {
    myRecipesFragment.textUtils = textUtils;
  }

  public static void injectColumnCountUtils(MyRecipesFragment myRecipesFragment, ColumnCountUtils columnCountUtils) {
    myRecipesFragment.columnCountUtils = columnCountUtils;
  }

  public static void injectViewUtils(MyRecipesFragment myRecipesFragment, ViewUtils viewUtils) {
    myRecipesFragment.viewUtils = viewUtils;
  }

  public static void injectConfigPresentationProvider(MyRecipesFragment myRecipesFragment, ConfigPresentationProvider configPresentationProvider) {
    myRecipesFragment.configPresentationProvider = configPresentationProvider;
  }

  /**
   * The last write of injectMembers; a null from the provider is stored as is.
   */
  public static void injectWebUtils(MyRecipesFragment myRecipesFragment, WebUtils webUtils) {
    myRecipesFragment.webUtils = webUtils;
  }
}
