/*
 * Dagger member injector for SearchSuggestionsFragment. It stores six providers, and when
 * injectMembers runs it pulls one value from each and passes it to static setters of two other
 * generated injectors. The system, bus and toast utilities go through
 * BaseFragment_MembersInjector. The screen data factory, analytics manager and content item
 * utilities go through BaseContentAnalyticsFragment_MembersInjector. No member is written on the
 * fragment directly here.
 */
package com.fenbevex.android.foodnetwork.fragments.search.suggestions;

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

public final class SearchSuggestionsFragment_MembersInjector
    implements MembersInjector<SearchSuggestionsFragment> {
  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<EventBus> mBusProvider;

  private final Provider<ToastUtils> mToastUtilsProvider;

  private final Provider<ScreenDataFactory> mScreenDataFactoryProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  /**
   * The asserts guard against null providers only when Java assertions are enabled; otherwise a
   * null is kept and fails at its first get() during injection.
   */
  public SearchSuggestionsFragment_MembersInjector(Provider<SystemUtils> mSystemUtilsProvider, Provider<EventBus> mBusProvider, Provider<ToastUtils> mToastUtilsProvider, Provider<ScreenDataFactory> mScreenDataFactoryProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<ContentItemUtils> mContentItemUtilsProvider) {  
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
   * Static entry point that only wraps the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SearchSuggestionsFragment> create(Provider<SystemUtils> mSystemUtilsProvider, Provider<EventBus> mBusProvider, Provider<ToastUtils> mToastUtilsProvider, Provider<ScreenDataFactory> mScreenDataFactoryProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<ContentItemUtils> mContentItemUtilsProvider) {  
      return new SearchSuggestionsFragment_MembersInjector(mSystemUtilsProvider, mBusProvider, mToastUtilsProvider, mScreenDataFactoryProvider, mAnalyticsManagerProvider, mContentItemUtilsProvider);
  }

  @Override
  public void injectMembers(SearchSuggestionsFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is resolved with get() at injection time, so every call to injectMembers asks
    // all six providers again. Whether a value is fresh or shared depends on how that provider was
    // bound.
    BaseFragment_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, mToastUtilsProvider.get());
    // These three follow the same pattern; the calls run in the constructor's parameter order.
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, mScreenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, mContentItemUtilsProvider.get());
  }
}
