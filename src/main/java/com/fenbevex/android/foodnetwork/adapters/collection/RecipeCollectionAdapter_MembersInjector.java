package com.fenbevex.android.foodnetwork.adapters.collection;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

public final class RecipeCollectionAdapter_MembersInjector implements MembersInjector<RecipeCollectionAdapter> {
  /**
   * Each method assigns a package-private field directly, so these fields must stay non-private
   * and in this package.
   */
  public static void injectViewUtils(RecipeCollectionAdapter instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectImageUtils(RecipeCollectionAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectContentViewUtils(RecipeCollectionAdapter instance,
      ContentViewUtils contentViewUtils) {
    instance.contentViewUtils = contentViewUtils;
  }
}
