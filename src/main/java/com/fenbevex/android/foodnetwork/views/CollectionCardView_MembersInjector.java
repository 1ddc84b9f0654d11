/*
 * Dagger members injector that fills a CollectionCardView's dependencies from four providers.
 * injectMembers first passes the image, content-view, session and view utilities to the
 * HomeCardView fields through the parent's injector. It then sets the subclass's own mImageUtils
 * and mContentViewUtils. The providers are fixed at construction, either directly or through
 * create().
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.home.HomeCardView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionCardView_MembersInjector implements MembersInjector<CollectionCardView> {
  private final Provider<ImageUtils> mImageUtilsProvider;

  private final Provider<ContentViewUtils> mContentViewUtilsProvider;

  private final Provider<SessionUtils> mSessionUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  public CollectionCardView_MembersInjector(
      Provider<ImageUtils> mImageUtilsProvider, 
      Provider<ContentViewUtils> mContentViewUtilsProvider, 
      Provider<SessionUtils> mSessionUtilsProvider, 
      Provider<ViewUtils> mViewUtilsProvider) {
    this.mImageUtilsProvider = mImageUtilsProvider;
    this.mContentViewUtilsProvider = mContentViewUtilsProvider;
    this.mSessionUtilsProvider = mSessionUtilsProvider;
    this.mViewUtilsProvider = mViewUtilsProvider;
  }

  /**
   * Static factory that builds the injector; it does the same as calling the constructor.
   */
  public static MembersInjector<CollectionCardView> create(
      Provider<ImageUtils> mImageUtilsProvider, 
      Provider<ContentViewUtils> mContentViewUtilsProvider, 
      Provider<SessionUtils> mSessionUtilsProvider, 
      Provider<ViewUtils> mViewUtilsProvider) {
    return new CollectionCardView_MembersInjector(mImageUtilsProvider, mContentViewUtilsProvider, mSessionUtilsProvider, mViewUtilsProvider);
  }

  @Override
  public void injectMembers(CollectionCardView instance) {
    // Parent fields are injected first, following the class hierarchy, so the subclass fields are
    // written after the inherited ones.
    HomeCardView_MembersInjector.injectMImageUtils(instance, mImageUtilsProvider.get());
    HomeCardView_MembersInjector.injectMContentViewUtils(instance, mContentViewUtilsProvider.get());
    HomeCardView_MembersInjector.injectMSessionUtils(instance, mSessionUtilsProvider.get());
    HomeCardView_MembersInjector.injectMViewUtils(instance, mViewUtilsProvider.get());
    // Each get() here is a separate call to the provider. Whether the subclass gets the same
    // ImageUtils and ContentViewUtils instances as the parent depends on how those providers are
    // scoped.
    injectMImageUtils(instance, mImageUtilsProvider.get());
    injectMContentViewUtils(instance, mContentViewUtilsProvider.get());
  }

  /**
   * Static setters let other generated code write these fields one at a time without building a
   * full injector.
   */
  public static void injectMImageUtils(CollectionCardView instance, ImageUtils mImageUtils) {
    instance.mImageUtils = mImageUtils;
  }

  public static void injectMContentViewUtils(CollectionCardView instance, ContentViewUtils mContentViewUtils) {
    instance.mContentViewUtils = mContentViewUtils;
  }
}
