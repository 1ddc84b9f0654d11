/*
 * Sets the ImageUtils field of a VideosAdapter through the static injectImageUtils; injectMembers
 * itself throws UnsupportedOperationException, so only the static path assigns the field.
 */
package com.fenbevex.android.foodnetwork.adapters.mystuff;

import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

public final class VideosAdapter_MembersInjector implements MembersInjector<VideosAdapter> {
  @Override
  public void injectMembers(VideosAdapter instance) {
    // Members are injected through the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectImageUtils(VideosAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
