package com.fenbevex.android.foodnetwork.adapters.chef;

import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

public final class ChefCollectionAdapter_MembersInjector implements MembersInjector<ChefCollectionAdapter> {
  /**
   * Writes the package-private field directly, so the field must stay non-private and in this
   * package.
   */
  public static void injectImageUtils(ChefCollectionAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
