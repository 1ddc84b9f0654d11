/*
 * Fills the three @Inject fields of a SearchListingAdapter through Dagger's MembersInjector
 * interface. It keeps one Provider per field and, in injectMembers, calls get on each and passes
 * the value to a static setter that writes the package-private field. The adapter's textUtils and
 * viewUtils are used on every bind, so injection has to happen before rows are shown.
 */
package com.fenbevex.android.foodnetwork.adapters.search;

import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.TextUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchListingAdapter_MembersInjector
    implements MembersInjector<SearchListingAdapter> {
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<ViewUtils> viewUtilsProvider;
  private final Provider<TextUtils> textUtilsProvider;

  public SearchListingAdapter_MembersInjector(
      Provider<ImageUtils> imageUtilsProvider,
      Provider<ViewUtils> viewUtilsProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.imageUtilsProvider = imageUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public void injectMembers(SearchListingAdapter instance) {
    // The order follows the field declarations. Each call to injectMembers calls get again on
    // every Provider.
    injectImageUtils(instance, imageUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
    injectTextUtils(instance, textUtilsProvider.get());
  }

  public static void injectImageUtils(
      SearchListingAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectViewUtils(SearchListingAdapter instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  /**
   * Static, so it can fill this single field on its own. Assigning it works only because textUtils
   * is package-private and this class shares the adapter's package.
   */
  public static void injectTextUtils(SearchListingAdapter instance, TextUtils textUtils) {
    instance.textUtils = textUtils;
  }
}
