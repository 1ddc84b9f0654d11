/*
 * Dagger member injector for SearchLandingPresenter. It keeps five providers, and when
 * injectMembers runs it fills the event bus, API, database and analytics members through static
 * helpers of three other generated injectors. It then sets the presenter's own mTransformer field
 * directly. The providers are captured once and reused on every injection, and create only wraps
 * the constructor.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing;

import com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.SearchLandingTransformer;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchLandingPresenter_MembersInjector
    implements MembersInjector<SearchLandingPresenter> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  private final Provider<DatabaseManager> mDatabaseManagerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<SearchLandingTransformer> mTransformerProvider;

  /**
   * These null checks run only when Java assertions are enabled; with them off, a null provider is
   * stored and surfaces only when an injection uses it.
   */
  public SearchLandingPresenter_MembersInjector(Provider<EventBus> mBusProvider, Provider<ApiManager> mApiManagerProvider, Provider<DatabaseManager> mDatabaseManagerProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<SearchLandingTransformer> mTransformerProvider) {  
      assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
      assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
      assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
      assert mAnalyticsManagerProvider != null;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
      assert mTransformerProvider != null;
    this.mTransformerProvider = mTransformerProvider;
  }

  public static MembersInjector<SearchLandingPresenter> create(Provider<EventBus> mBusProvider, Provider<ApiManager> mApiManagerProvider, Provider<DatabaseManager> mDatabaseManagerProvider, Provider<AnalyticsManager> mAnalyticsManagerProvider, Provider<SearchLandingTransformer> mTransformerProvider) {  
      return new SearchLandingPresenter_MembersInjector(mBusProvider, mApiManagerProvider, mDatabaseManagerProvider, mAnalyticsManagerProvider, mTransformerProvider);
  }

  @Override
  public void injectMembers(SearchLandingPresenter instance) {
    // A null target fails at once with a clear message rather than partway through the assignments
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first four members are given their provider itself rather than a resolved value; what
    // happens to it is decided by each helper.
    BasePresenter_MembersInjector.injectEventBus(instance, mBusProvider);
    BasePresenter_MembersInjector.injectApiManager(instance, mApiManagerProvider);
    ContentPresenter_MembersInjector.injectDatabaseManager(instance, mDatabaseManagerProvider);
    BaseSearchPresenter_MembersInjector.injectAnalyticsManager(instance, mAnalyticsManagerProvider);
    // This is the only field set here directly, so it cannot be private. Each injection calls
    // get() once on its provider.
    instance.mTransformer = mTransformerProvider.get();
  }

  /**
   * Sets only mTransformer. Unlike injectMembers it has no null check, so a null instance throws
   * NullPointerException at the field write.
   */
  public static void injectMTransformer(SearchLandingPresenter instance, Provider<SearchLandingTransformer> mTransformerProvider) {
    instance.mTransformer = mTransformerProvider.get();
  }
}
