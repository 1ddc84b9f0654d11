/*
 * Sets the ImageUtils field of a MyBoardsAdapter through the static injectImageUtils;
 * injectMembers itself throws UnsupportedOperationException, so only the static path assigns the
 * field.
 */
package com.fenbevex.android.foodnetwork.adapters.mystuff;

import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

public final class MyBoardsAdapter_MembersInjector implements MembersInjector<MyBoardsAdapter> {
  @Override
  public void injectMembers(MyBoardsAdapter instance) {
    // Members are injected through the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectImageUtils(MyBoardsAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
