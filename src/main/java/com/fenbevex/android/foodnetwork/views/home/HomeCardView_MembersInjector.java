/*
 * Dagger members injector that fills HomeCardView's four utility fields. injectMembers calls get
 * on each Provider once per card and passes the results, in a fixed order, to the static inject
 * methods, which assign the fields directly. That direct access is why the class sits in
 * HomeCardView's package, where the package-private mViewUtils is visible. create is a static
 * factory that does the same as the constructor.
 */
package com.fenbevex.android.foodnetwork.views.home;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCardView_MembersInjector implements MembersInjector<HomeCardView> {
  private final Provider<ImageUtils> mImageUtilsProvider;

  private final Provider<ContentViewUtils> mContentViewUtilsProvider;

  private final Provider<SessionUtils> mSessionUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  /**
   * Keeps the providers rather than values, so each injectMembers call asks for the dependencies
   * anew.
   */
  public HomeCardView_MembersInjector(Provider<ImageUtils> mImageUtilsProvider,
      Provider<ContentViewUtils> mContentViewUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {
    this.mImageUtilsProvider = mImageUtilsProvider;
    this.mContentViewUtilsProvider = mContentViewUtilsProvider;
    this.mSessionUtilsProvider = mSessionUtilsProvider;
    this.mViewUtilsProvider = mViewUtilsProvider;
  }

  public static MembersInjector<HomeCardView> create(
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<ContentViewUtils> mContentViewUtilsProvider,
      Provider<SessionUtils> mSessionUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {
    return new HomeCardView_MembersInjector(
        mImageUtilsProvider,
        mContentViewUtilsProvider,
        mSessionUtilsProvider,
        mViewUtilsProvider);
  }

  /**
   * Each call fetches values from the providers; whether cards share one instance depends on how
   * those providers are scoped.
   */
  @Override
  public void injectMembers(HomeCardView instance) {
    injectMImageUtils(instance, mImageUtilsProvider.get());
    injectMContentViewUtils(instance, mContentViewUtilsProvider.get());
    injectMSessionUtils(instance, mSessionUtilsProvider.get());
    injectMViewUtils(instance, mViewUtilsProvider.get());
  }

  public static void injectMImageUtils(HomeCardView instance, ImageUtils mImageUtils) {
    instance.mImageUtils = mImageUtils;
  }

  public static void injectMContentViewUtils(HomeCardView instance, ContentViewUtils mContentViewUtils) {
    instance.mContentViewUtils = mContentViewUtils;
  }

  public static void injectMSessionUtils(HomeCardView instance, SessionUtils mSessionUtils) {
    instance.mSessionUtils = mSessionUtils;
  }

  public static void injectMViewUtils(HomeCardView instance, ViewUtils mViewUtils) {
    instance.mViewUtils = mViewUtils;
  }
}
