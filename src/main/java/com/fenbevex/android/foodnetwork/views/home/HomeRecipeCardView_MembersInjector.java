/*
 * Fills the four utility fields of a HomeRecipeCardView from Dagger providers. The injector keeps
 * one Provider per dependency. injectMembers asks each provider for a value and passes it to
 * HomeCardView_MembersInjector's static setters, so the fields it sets are the ones declared on
 * HomeCardView, not on the recipe card itself. create is the factory the component calls, and it
 * only forwards to the constructor.
 */
package com.fenbevex.android.foodnetwork.views.home;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRecipeCardView_MembersInjector implements MembersInjector<HomeRecipeCardView> {
  private final Provider<ImageUtils> mImageUtilsProvider;

  private final Provider<ContentViewUtils> mContentViewUtilsProvider;

  private final Provider<SessionUtils> mSessionUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  public HomeRecipeCardView_MembersInjector(Provider<ImageUtils> mImageUtilsProvider,
      Provider<ContentViewUtils> mContentViewUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider, Provider<ViewUtils> mViewUtilsProvider) {
    this.mImageUtilsProvider = mImageUtilsProvider;
    this.mContentViewUtilsProvider = mContentViewUtilsProvider;
    this.mSessionUtilsProvider = mSessionUtilsProvider;
    this.mViewUtilsProvider = mViewUtilsProvider;
  }

  public static MembersInjector<HomeRecipeCardView> create(
      Provider<ImageUtils> mImageUtilsProvider, Provider<ContentViewUtils> mContentViewUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider, Provider<ViewUtils> mViewUtilsProvider) {
    return new HomeRecipeCardView_MembersInjector(mImageUtilsProvider, mContentViewUtilsProvider, mSessionUtilsProvider, mViewUtilsProvider);
  }

  /**
   * Each provider is asked once per call, so injecting two cards asks each provider twice. Whether
   * both cards get the same instance depends on how the provider is bound.
   */
  @Override
  public void injectMembers(HomeRecipeCardView instance) {
    HomeCardView_MembersInjector.injectMImageUtils(instance, mImageUtilsProvider.get());
    HomeCardView_MembersInjector.injectMContentViewUtils(instance, mContentViewUtilsProvider.get());
    HomeCardView_MembersInjector.injectMSessionUtils(instance, mSessionUtilsProvider.get());
    HomeCardView_MembersInjector.injectMViewUtils(instance, mViewUtilsProvider.get());
  }
}
