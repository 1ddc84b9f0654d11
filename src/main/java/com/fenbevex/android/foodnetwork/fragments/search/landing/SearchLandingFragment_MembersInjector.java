/*
 * Fills a SearchLandingFragment's injected fields from seven providers. Six belong to base classes
 * and go through the static helpers of the BaseFragment and BaseContentAnalyticsFragment
 * injectors. The seventh, mViewUtils, is declared on the fragment itself and is assigned directly.
 * The providers are fixed at construction. injectMembers applies all seven, while injectMViewUtils
 * sets only the view utilities.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.models.analytics.state.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchLandingFragment_MembersInjector
    implements MembersInjector<SearchLandingFragment> {
  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<EventBus> mBusProvider;

  private final Provider<ToastUtils> mToastUtilsProvider;

  private final Provider<ScreenDataFactory> mScreenDataFactoryProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  public SearchLandingFragment_MembersInjector(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {
    // The asserts reject null providers only when assertions are enabled. Otherwise a null is
    // stored and fails when injection first uses it.
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mToastUtilsProvider != null;
    this.mToastUtilsProvider = mToastUtilsProvider;
    assert mScreenDataFactoryProvider != null;
    this.mScreenDataFactoryProvider = mScreenDataFactoryProvider;
    assert mAnalyticsManagerProvider != null;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    assert mContentItemUtilsProvider != null;
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
    assert mViewUtilsProvider != null;
    this.mViewUtilsProvider = mViewUtilsProvider;
  }

  public static MembersInjector<SearchLandingFragment> create(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {

    // Returns the new injector as the MembersInjector interface, with the seven providers passed
    // on in constructor order.
    return new SearchLandingFragment_MembersInjector(
        mSystemUtilsProvider,
        mBusProvider,
        mToastUtilsProvider,
        mScreenDataFactoryProvider,
        mAnalyticsManagerProvider,
        mContentItemUtilsProvider,
        mViewUtilsProvider);
  }

  @Override
  public void injectMembers(SearchLandingFragment instance) {
    // A null fragment is rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment fields are handled first, then BaseContentAnalyticsFragment fields. The
    // fragment's own mViewUtils comes last.
    BaseFragment_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider);
    BaseFragment_MembersInjector.injectEventBus(instance, mBusProvider);
    BaseFragment_MembersInjector.injectToastUtils(instance, mToastUtilsProvider);
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, mScreenDataFactoryProvider);
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, mAnalyticsManagerProvider);
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, mContentItemUtilsProvider);
    // mViewUtils has no access modifier, so it is package-private. That lets this injector, in the
    // same package, assign it without a helper.
    instance.mViewUtils = mViewUtilsProvider.get();
  }

  /**
   * Sets only mViewUtils, asking the given provider for a value at call time. injectMembers makes
   * the same assignment from its own stored provider.
   */
  public static void injectMViewUtils(
      SearchLandingFragment instance, Provider<ViewUtils> mViewUtilsProvider) {
    instance.mViewUtils = mViewUtilsProvider.get();
  }
}
