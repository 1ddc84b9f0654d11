/*
 * Fills the image and view helper fields of a RecipeDetailReviewsView from providers.
 * injectMembers asks each stored provider for a value when it is called and writes it through a
 * static setter that assigns the field directly.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailReviewsView_MembersInjector
    implements MembersInjector<RecipeDetailReviewsView> {
  /**
   * Consulted on each injectMembers call, not when the injector is constructed.
   */
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<ViewUtils> viewUtilsProvider;

  public RecipeDetailReviewsView_MembersInjector(
      Provider<ImageUtils> imageUtilsProvider,
      Provider<ViewUtils> viewUtilsProvider) {
    this.imageUtilsProvider = imageUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
  }

  public static MembersInjector<RecipeDetailReviewsView> create(
      Provider<ImageUtils> imageUtilsProvider,
      Provider<ViewUtils> viewUtilsProvider) {
    return new RecipeDetailReviewsView_MembersInjector(
        imageUtilsProvider, viewUtilsProvider);
  }

  @Override
  public void injectMembers(RecipeDetailReviewsView instance) {
    // The image helper is set before the view helper; both are assigned by the time injectMembers
    // returns.
    injectImageUtils(instance, imageUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
  }

  /**
   * Writes the field directly, so it can also be called with a value that did not come from a
   * provider.
   */
  public static void injectImageUtils(
      RecipeDetailReviewsView instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectViewUtils(
      RecipeDetailReviewsView instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }
}
