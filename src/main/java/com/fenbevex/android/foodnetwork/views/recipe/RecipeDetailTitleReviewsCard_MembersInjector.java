/*
 * Fills the five utility fields of a RecipeDetailTitleReviewsCard from Dagger providers. The
 * providers are stored at construction. Each injectMembers call then asks every provider for a
 * value and writes it straight into the card's field through the matching static inject method.
 * Those static methods can also be called on their own to set a single field, for example in a
 * test.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no per-card state, so one injector can fill any number of cards.
 */
public final class RecipeDetailTitleReviewsCard_MembersInjector implements MembersInjector<RecipeDetailTitleReviewsCard> {
  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<ContentViewUtils> mContentViewUtilsProvider;

  private final Provider<ImageUtils> mImageUtilsProvider;

  private final Provider<PresentationTextUtils> mPresentationTextUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  public RecipeDetailTitleReviewsCard_MembersInjector(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<ContentViewUtils> mContentViewUtilsProvider,
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<PresentationTextUtils> mPresentationTextUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    this.mContentViewUtilsProvider = mContentViewUtilsProvider;
    this.mImageUtilsProvider = mImageUtilsProvider;
    this.mPresentationTextUtilsProvider = mPresentationTextUtilsProvider;
    this.mViewUtilsProvider = mViewUtilsProvider;
  }

  /**
   * Factory with the same effect as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<RecipeDetailTitleReviewsCard> create(Provider<SystemUtils> mSystemUtilsProvider, Provider<ContentViewUtils> mContentViewUtilsProvider, Provider<ImageUtils> mImageUtilsProvider, Provider<PresentationTextUtils> mPresentationTextUtilsProvider, Provider<ViewUtils> mViewUtilsProvider) {
    return new RecipeDetailTitleReviewsCard_MembersInjector(mSystemUtilsProvider, mContentViewUtilsProvider, mImageUtilsProvider, mPresentationTextUtilsProvider, mViewUtilsProvider);
  }

  @Override
  public void injectMembers(RecipeDetailTitleReviewsCard instance) {
    // get() is called on every injection, so whether cards share a SystemUtils or other instance
    // depends on the provider's scoping. The fields are assigned in this fixed order, and a
    // failing provider leaves the later fields unset.
    injectMSystemUtils(instance, mSystemUtilsProvider.get());
    injectMContentViewUtils(instance, mContentViewUtilsProvider.get());
    injectMImageUtils(instance, mImageUtilsProvider.get());
    injectMPresentationTextUtils(instance, mPresentationTextUtilsProvider.get());
    injectMViewUtils(instance, mViewUtilsProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null value leaves the card's field null.
   */
  public static void injectMSystemUtils(RecipeDetailTitleReviewsCard instance, SystemUtils mSystemUtils) {
    instance.mSystemUtils = mSystemUtils;
  }

  public static void injectMContentViewUtils(RecipeDetailTitleReviewsCard instance, ContentViewUtils mContentViewUtils) {
    instance.mContentViewUtils = mContentViewUtils;
  }

  public static void injectMImageUtils(RecipeDetailTitleReviewsCard instance, ImageUtils mImageUtils) {
    instance.mImageUtils = mImageUtils;
  }

  public static void injectMPresentationTextUtils(RecipeDetailTitleReviewsCard instance, PresentationTextUtils mPresentationTextUtils) {
    instance.mPresentationTextUtils = mPresentationTextUtils;
  }

  public static void injectMViewUtils(RecipeDetailTitleReviewsCard instance, ViewUtils mViewUtils) {
    instance.mViewUtils = mViewUtils;
  }
}
