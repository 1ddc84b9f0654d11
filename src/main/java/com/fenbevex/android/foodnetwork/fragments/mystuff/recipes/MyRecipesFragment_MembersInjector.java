package com.fenbevex.android.foodnetwork.fragments.mystuff.recipes;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.TextUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.util.WebUtils;

import dagger.MembersInjector;

/**
 * Injector for Fragment
 */
public final class MyRecipesFragment_MembersInjector implements MembersInjector<MyRecipesFragment> {

  /**
   * TextUtils here is the class from this app's util package, not android.text.TextUtils, so the
   * field type must match that import.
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
   * Each setter writes its field without a null check, so webUtils and the other four fields must
   * stay non-private.
   */
  public static void injectWebUtils(MyRecipesFragment myRecipesFragment, WebUtils webUtils) {
    myRecipesFragment.webUtils = webUtils;
  }
}
