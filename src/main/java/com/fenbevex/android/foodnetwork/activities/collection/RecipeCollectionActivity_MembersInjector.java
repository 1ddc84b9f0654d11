package com.fenbevex.android.foodnetwork.activities.collection;

import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SharingUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

/**
 * Each method assigns one utility field as given; the activity relies on all six being set before
 * use, and each field must stay accessible from this package.
 */
public final class RecipeCollectionActivity_MembersInjector implements MembersInjector<RecipeCollectionActivity> {
  public static void injectColumnCountUtils(RecipeCollectionActivity instance, ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }

  public static void injectSharingUtils(RecipeCollectionActivity instance, SharingUtils sharingUtils) {
    instance.sharingUtils = sharingUtils;
  }

  public static void injectImageUtils(RecipeCollectionActivity instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectViewUtils(RecipeCollectionActivity instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectToastUtils(RecipeCollectionActivity instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }

  public static void injectListUtils(RecipeCollectionActivity instance, ListUtils listUtils) {
    instance.listUtils = listUtils;
  }
}
