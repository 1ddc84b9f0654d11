package com.fenbevex.android.foodnetwork.activities.shows;

import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

/**
 * Assigns the package-private imageUtils field directly, so it must stay non-private.
 */
public final class ShowDetailActivity_MembersInjector implements MembersInjector<ShowDetailActivity> {
  public static void injectImageUtils(ShowDetailActivity instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
