/*
 * Sets four fields of MyVideosPresenter from Providers held since construction: the transformer,
 * analytics manager, content item helpers and screen data factory. injectMembers takes one value
 * from each Provider per call and passes it to a public static setter. Each setter can also be
 * called alone with a prebuilt value.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.videos;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosTransformer;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters for MyVideosPresenter. Method names and field names differ:
 * injectMyVideosTransformer fills the field named mTransformer.
 */
public final class MyVideosPresenter_MembersInjector implements MembersInjector<MyVideosPresenter> {
  private final Provider<MyVideosTransformer> myVideosTransformerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  /**
   * The parameters run in the same order as the fields, and create only forwards them here; no
   * Provider is invoked until injectMembers.
   */
  public MyVideosPresenter_MembersInjector(Provider<MyVideosTransformer> myVideosTransformerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider) {
    this.myVideosTransformerProvider = myVideosTransformerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
  }

  public static MembersInjector<MyVideosPresenter> create(Provider<MyVideosTransformer> myVideosTransformerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider) {
    return new MyVideosPresenter_MembersInjector(myVideosTransformerProvider, analyticsManagerProvider, contentItemUtilsProvider, screenDataFactoryProvider);
  }

  @Override
  public void injectMembers(MyVideosPresenter instance) {
    // Every get() runs again at each call, so injecting the same presenter twice replaces all four
    // fields with whatever the Providers return then.
    injectMyVideosTransformer(instance, myVideosTransformerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectContentItemUtils(instance, contentItemUtilsProvider.get());
    injectScreenDataFactory(instance, screenDataFactoryProvider.get());
  }

  public static void injectMyVideosTransformer(MyVideosPresenter instance,
      MyVideosTransformer myVideosTransformer) {
    instance.mTransformer = myVideosTransformer;
  }

  public static void injectAnalyticsManager(MyVideosPresenter instance,
      AnalyticsManager analyticsManager) {
    // Like the other setters, this writes the m-prefixed field directly, so the field must be
    // reachable from this package, and nothing rejects null.
    instance.mAnalyticsManager = analyticsManager;
  }

  public static void injectContentItemUtils(MyVideosPresenter instance,
      ContentItemUtils contentItemUtils) {
    instance.mContentItemUtils = contentItemUtils;
  }

  public static void injectScreenDataFactory(MyVideosPresenter instance,
      ScreenDataFactory screenDataFactory) {
    // No setter depends on another field, so they can be called in any order or individually.
    instance.mScreenDataFactory = screenDataFactory;
  }
}
