/*
 * Fills the three @Inject fields of a RecipeReviewsAdapter through Dagger's MembersInjector
 * interface. The constructor keeps one Provider per field. injectMembers calls get on each
 * Provider and hands the value to the matching static setter, which writes the package-private
 * field directly. The adapter's own constructor leaves these fields null, so injectMembers must
 * run before the adapter binds rows.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeReviewsAdapter_MembersInjector
    implements MembersInjector<RecipeReviewsAdapter> {
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<ViewUtils> viewUtilsProvider;
  private final Provider<ContentViewUtils> contentViewUtilsProvider;

  public RecipeReviewsAdapter_MembersInjector(
      Provider<ImageUtils> imageUtilsProvider,
      Provider<ViewUtils> viewUtilsProvider,
      Provider<ContentViewUtils> contentViewUtilsProvider) {
    this.imageUtilsProvider = imageUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.contentViewUtilsProvider = contentViewUtilsProvider;
  }

  @Override
  public void injectMembers(RecipeReviewsAdapter instance) {
    // The fields are filled in declaration order. Whether get hands back a shared or a new
    // instance depends on the Providers passed to the constructor.
    injectImageUtils(instance, imageUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
    injectContentViewUtils(instance, contentViewUtilsProvider.get());
  }

  /**
   * These static setters can be called without an injector instance. They only compile because the
   * fields are package-private and this class is in the adapter's package.
   */
  public static void injectImageUtils(
      RecipeReviewsAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectViewUtils(RecipeReviewsAdapter instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectContentViewUtils(
      RecipeReviewsAdapter instance, ContentViewUtils contentViewUtils) {
    instance.contentViewUtils = contentViewUtils;
  }
}
