/*
 * Sets the ImageUtils field of a BoardContentsAdapter through the static injectImageUtils; the
 * instance method injectMembers throws UnsupportedOperationException, so only the static path
 * assigns the field.
 */
package com.fenbevex.android.foodnetwork.adapters.mystuff;

import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

public final class BoardContentsAdapter_MembersInjector implements MembersInjector<BoardContentsAdapter> {
  @Override
  public void injectMembers(BoardContentsAdapter instance) {
    // Members are injected through the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectImageUtils(BoardContentsAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
