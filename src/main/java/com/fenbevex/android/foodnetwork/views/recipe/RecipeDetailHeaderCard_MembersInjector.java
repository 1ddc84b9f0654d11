/*
 * Dagger members injector that fills the four utility fields of RecipeDetailHeaderCard, each from
 * its own provider. injectMembers fetches one value from each provider in turn and passes it to a
 * static setter, which writes the package-private field directly.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewAttributeUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailHeaderCard_MembersInjector implements MembersInjector<RecipeDetailHeaderCard> {
  /**
   * One provider per injected field, fixed at construction.
   */
  private final Provider<ImageUtils> mImageUtilsProvider;
  private final Provider<DensityUtils> mDensityUtilsProvider;
  private final Provider<ContentViewUtils> mContentViewUtilsProvider;
  private final Provider<ViewAttributeUtils> mViewAttributeUtilsProvider;

  public RecipeDetailHeaderCard_MembersInjector(
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ContentViewUtils> mContentViewUtilsProvider,
      Provider<ViewAttributeUtils> mViewAttributeUtilsProvider) {
    this.mImageUtilsProvider = mImageUtilsProvider;
    this.mDensityUtilsProvider = mDensityUtilsProvider;
    this.mContentViewUtilsProvider = mContentViewUtilsProvider;
    this.mViewAttributeUtilsProvider = mViewAttributeUtilsProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<RecipeDetailHeaderCard> create(
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ContentViewUtils> mContentViewUtilsProvider,
      Provider<ViewAttributeUtils> mViewAttributeUtilsProvider) {
    return new RecipeDetailHeaderCard_MembersInjector(mImageUtilsProvider, mDensityUtilsProvider, mContentViewUtilsProvider, mViewAttributeUtilsProvider);
  }

  @Override
  public void injectMembers(RecipeDetailHeaderCard instance) {
    // Each call gets a new value from its provider. The four setters are independent, so their
    // order does not change the result.
    injectMImageUtils(instance, mImageUtilsProvider.get());
    injectMDensityUtils(instance, mDensityUtilsProvider.get());
    injectMContentViewUtils(instance, mContentViewUtilsProvider.get());
    injectMViewAttributeUtils(instance, mViewAttributeUtilsProvider.get());
  }

  /**
   * Each setter only assigns and does not check for null, so a provider that returns null leaves
   * the field null.
   */
  public static void injectMImageUtils(RecipeDetailHeaderCard instance, ImageUtils mImageUtils) {
    instance.mImageUtils = mImageUtils;
  }

  public static void injectMDensityUtils(RecipeDetailHeaderCard instance, DensityUtils mDensityUtils) {
    instance.mDensityUtils = mDensityUtils;
  }

  public static void injectMContentViewUtils(RecipeDetailHeaderCard instance,
      ContentViewUtils mContentViewUtils) {
    instance.mContentViewUtils = mContentViewUtils;
  }

  public static void injectMViewAttributeUtils(RecipeDetailHeaderCard instance,
      ViewAttributeUtils mViewAttributeUtils) {
    instance.mViewAttributeUtils = mViewAttributeUtils;
  }
}
