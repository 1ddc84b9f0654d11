/*
 * Fills a SearchNoResultsPresenter's injected fields from four providers, each through a static
 * helper on another injector. BasePresenter_MembersInjector sets the event bus and API manager,
 * ContentPresenter_MembersInjector the database manager, and BaseSearchPresenter_MembersInjector
 * the analytics manager. The providers are fixed at construction and asked for a fresh value on
 * each injectMembers call.
 */
package com.fenbevex.android.foodnetwork.fragments.search.empty;

import com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchNoResultsPresenter_MembersInjector
    implements MembersInjector<SearchNoResultsPresenter> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  private final Provider<DatabaseManager> mDatabaseManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public SearchNoResultsPresenter_MembersInjector(
      Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    // The asserts catch a null provider only when assertions are enabled. Otherwise the null is
    // stored and shows up as a NullPointerException when injectMembers calls get().
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
    assert mAnalyticsManagerProvider != null;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  public static MembersInjector<SearchNoResultsPresenter> create(
      Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {

    // Returns the new injector as the MembersInjector interface. The providers are passed through
    // in constructor order.
    return new SearchNoResultsPresenter_MembersInjector(
        mBusProvider, mApiManagerProvider, mDatabaseManagerProvider, mAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(SearchNoResultsPresenter instance) {
    // A null presenter is rejected with an explicit NullPointerException before any provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Helpers run in this order: BasePresenter fields, then the ContentPresenter field, then the
    // BaseSearchPresenter field. Each receives the provider's current value.
    BasePresenter_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, mApiManagerProvider.get());
    ContentPresenter_MembersInjector.injectDatabaseManager(instance, mDatabaseManagerProvider.get());
    BaseSearchPresenter_MembersInjector.injectAnalyticsManager(
        instance, mAnalyticsManagerProvider.get());
  }
}
