package com.fenbevex.android.foodnetwork.fragments.mystuff.collections;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

/**
 * Static setters for MyRecipeCollectionsFragment. Each assigns one field and returns. Their order
 * does not matter, and a null argument is stored as is.
 */
public final class MyRecipeCollectionsFragment_MembersInjector implements MembersInjector<MyRecipeCollectionsFragment> {

  public static void injectColumnCountUtils(MyRecipeCollectionsFragment myRecipeCollectionsFragment, ColumnCountUtils columnCountUtils) {
    myRecipeCollectionsFragment.columnCountUtils = columnCountUtils;
  }

  public static void injectViewUtils(MyRecipeCollectionsFragment myRecipeCollectionsFragment, ViewUtils viewUtils) {
    myRecipeCollectionsFragment.viewUtils = viewUtils;
  }

  public static void injectConfigPresentationProvider(MyRecipeCollectionsFragment myRecipeCollectionsFragment, ConfigPresentationProvider configPresentationProvider) {
    myRecipeCollectionsFragment.configPresentationProvider = configPresentationProvider;
  }
}
