/*
 * Dagger injector that fills a HomeVideoCardView's utility fields from providers. The four fields
 * declared for HomeCardView are set through HomeCardView_MembersInjector's static helpers, and
 * only SystemUtils is assigned by this class. Each injectMembers call asks every provider for a
 * value, in the order the fields are listed.
 */
package com.fenbevex.android.foodnetwork.views.home;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeVideoCardView_MembersInjector implements MembersInjector<HomeVideoCardView> {
  private final Provider<ImageUtils> mImageUtilsProvider;
  private final Provider<ContentViewUtils> mContentViewUtilsProvider;
  private final Provider<SessionUtils> mSessionUtilsProvider;
  private final Provider<ViewUtils> mViewUtilsProvider;
  private final Provider<SystemUtils> mSystemUtilsProvider;

  public HomeVideoCardView_MembersInjector(
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<ContentViewUtils> mContentViewUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<SystemUtils> mSystemUtilsProvider) {
    this.mImageUtilsProvider = mImageUtilsProvider;
    this.mContentViewUtilsProvider = mContentViewUtilsProvider;
    this.mSessionUtilsProvider = mSessionUtilsProvider;
    this.mViewUtilsProvider = mViewUtilsProvider;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
  }

  /**
   * Static factory equivalent to the constructor; callers must pass the providers in the same
   * order as the constructor parameters.
   */
  public static MembersInjector<HomeVideoCardView> create(
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<ContentViewUtils> mContentViewUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<SystemUtils> mSystemUtilsProvider) {
    return new HomeVideoCardView_MembersInjector(
        mImageUtilsProvider,
        mContentViewUtilsProvider,
        mSessionUtilsProvider,
        mViewUtilsProvider,
        mSystemUtilsProvider);
  }

  @Override
  public void injectMembers(HomeVideoCardView instance) {
    // Inherited fields go through the superclass injector, so assignment of HomeCardView's members
    // lives in one place.
    HomeCardView_MembersInjector.injectMImageUtils(instance, mImageUtilsProvider.get());
    HomeCardView_MembersInjector.injectMContentViewUtils(instance, mContentViewUtilsProvider.get());
    HomeCardView_MembersInjector.injectMSessionUtils(instance, mSessionUtilsProvider.get());
    HomeCardView_MembersInjector.injectMViewUtils(instance, mViewUtilsProvider.get());
    injectMSystemUtils(instance, mSystemUtilsProvider.get());
  }

  /**
   * Public and static so other injectors can set this field directly. It writes whatever value it
   * is given, including null.
   */
  public static void injectMSystemUtils(HomeVideoCardView instance, SystemUtils mSystemUtils) {
    instance.mSystemUtils = mSystemUtils;
  }
}
