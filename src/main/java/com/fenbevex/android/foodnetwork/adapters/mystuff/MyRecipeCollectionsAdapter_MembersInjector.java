/*
 * Sets the ImageUtils field of a MyRecipeCollectionsAdapter through the static injectImageUtils;
 * the instance method injectMembers throws UnsupportedOperationException, so the field is assigned
 * only by the static path.
 */
package com.fenbevex.android.foodnetwork.adapters.mystuff;

import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

public final class MyRecipeCollectionsAdapter_MembersInjector implements MembersInjector<MyRecipeCollectionsAdapter> {
  @Override
  public void injectMembers(MyRecipeCollectionsAdapter instance) {
    // Members are injected through the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectImageUtils(MyRecipeCollectionsAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
