/*
 * Sets the ViewUtils and ImageUtils fields of an AddToMyBoardsAdapter through two static methods,
 * one per field. The instance method injectMembers throws UnsupportedOperationException, so each
 * field is assigned only by its own static call, and both calls must run before board rows bind.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

public final class AddToMyBoardsAdapter_MembersInjector implements MembersInjector<AddToMyBoardsAdapter> {
  @Override
  public void injectMembers(AddToMyBoardsAdapter instance) {
    // Members are injected through the static setters below.
    throw new UnsupportedOperationException();
  }

  public static void injectViewUtils(AddToMyBoardsAdapter instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectImageUtils(AddToMyBoardsAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
