/*
 * Fills the two @Inject fields of a ShowsCollectionAdapter through Dagger's MembersInjector
 * interface. The constructor stores one Provider per field. injectMembers calls get on each and
 * passes the value to a static setter that assigns the package-private field. imageUtils is used
 * on every bind, so this must run before rows appear.
 */
package com.fenbevex.android.foodnetwork.adapters.shows;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowsCollectionAdapter_MembersInjector
    implements MembersInjector<ShowsCollectionAdapter> {
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<ContentViewUtils> contentViewUtilsProvider;

  public ShowsCollectionAdapter_MembersInjector(
      Provider<ImageUtils> imageUtilsProvider,
      Provider<ContentViewUtils> contentViewUtilsProvider) {
    this.imageUtilsProvider = imageUtilsProvider;
    this.contentViewUtilsProvider = contentViewUtilsProvider;
  }

  @Override
  public void injectMembers(ShowsCollectionAdapter instance) {
    // imageUtils is filled before contentViewUtils, following the field order.
    injectImageUtils(instance, imageUtilsProvider.get());
    injectContentViewUtils(instance, contentViewUtilsProvider.get());
  }

  /**
   * Static, so it can be called on its own for a single field. The direct assignment needs the
   * field to be package-private and this class to sit in the adapter's package.
   */
  public static void injectImageUtils(
      ShowsCollectionAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectContentViewUtils(
      ShowsCollectionAdapter instance, ContentViewUtils contentViewUtils) {
    instance.contentViewUtils = contentViewUtils;
  }
}
