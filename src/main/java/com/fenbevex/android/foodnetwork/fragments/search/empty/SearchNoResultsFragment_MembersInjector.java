/*
 * Fills a SearchNoResultsFragment's injected fields from six providers. It sets no field itself:
 * it hands each value to the static inject helpers of the BaseFragment and
 * BaseContentAnalyticsFragment injectors. The providers are fixed once, through create or the
 * constructor. Each injectMembers call asks every provider for a value again, so whether two
 * fragments share an object depends on how each provider is bound.
 */
package com.fenbevex.android.foodnetwork.fragments.search.empty;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchNoResultsFragment_MembersInjector
    implements MembersInjector<SearchNoResultsFragment> {
  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<EventBus> mBusProvider;

  private final Provider<ToastUtils> mToastUtilsProvider;

  private final Provider<ScreenDataFactory> mScreenDataFactoryProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  public SearchNoResultsFragment_MembersInjector(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    // These asserts run only when the runtime has assertions enabled. Otherwise a null provider is
    // stored, and the NullPointerException appears later, when injectMembers calls get() on it.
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
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface. Its arguments
   * go to the constructor in the same order.
   */
  public static MembersInjector<SearchNoResultsFragment> create(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<EventBus> mBusProvider,
      Provider<ToastUtils> mToastUtilsProvider,
      Provider<ScreenDataFactory> mScreenDataFactoryProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {

    return new SearchNoResultsFragment_MembersInjector(
        mSystemUtilsProvider,
        mBusProvider,
        mToastUtilsProvider,
        mScreenDataFactoryProvider,
        mAnalyticsManagerProvider,
        mContentItemUtilsProvider);
  }

  @Override
  public void injectMembers(SearchNoResultsFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three BaseFragment fields are injected first, then the three
    // BaseContentAnalyticsFragment fields. Nothing is assigned directly on the instance, because
    // the fragment declares no injected field of its own.
    BaseFragment_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, mToastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(
        instance, mScreenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(
        instance, mAnalyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(
        instance, mContentItemUtilsProvider.get());
  }
}
