/*
 * Injects NewSearchLandingPresenter across its presenter hierarchy. BasePresenter supplies the
 * event bus and API manager, ContentPresenter the database manager, and BaseSearchPresenter the
 * event tracking, filter helpers and analytics; its own transformer field comes last. Providers
 * are stored at construction. injectMembers pulls one value from each and sends it to the static
 * setter on the owning class's injector.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing;

import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersTransformer;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.util.FilterUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class NewSearchLandingPresenter_MembersInjector implements MembersInjector<NewSearchLandingPresenter> {
  /**
   * Seven providers, one for each field set in injectMembers, in the same order as the constructor
   * parameters.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  private final Provider<FilterUtils> filterUtilsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SearchFiltersTransformer> searchFiltersTransformerProvider;

  /**
   * None of the Providers is invoked here; values are drawn only when injectMembers runs.
   */
  public NewSearchLandingPresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<FilterUtils> filterUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<SearchFiltersTransformer> searchFiltersTransformerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.filterUtilsProvider = filterUtilsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.searchFiltersTransformerProvider = searchFiltersTransformerProvider;
  }

  public static MembersInjector<NewSearchLandingPresenter> create(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<FilterUtils> filterUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<SearchFiltersTransformer> searchFiltersTransformerProvider) {
    return new NewSearchLandingPresenter_MembersInjector(eventBusProvider, apiManagerProvider, databaseManagerProvider, eventTrackingManagerProvider, filterUtilsProvider, analyticsManagerProvider, searchFiltersTransformerProvider);
  }

  /**
   * Walks from the top of the hierarchy downward: BasePresenter, then ContentPresenter, then
   * BaseSearchPresenter, then the presenter's own field.
   */
  @Override
  public void injectMembers(NewSearchLandingPresenter instance) {
    // Each get() is evaluated at call time, so a later injectMembers on the same presenter
    // replaces these values with whatever the Providers return then.
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    // Three consecutive fields are set through BaseSearchPresenter_MembersInjector's setters.
    com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter_MembersInjector.injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter_MembersInjector.injectFilterUtils(instance, filterUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSearchFiltersTransformer(instance, searchFiltersTransformerProvider.get());
  }

  /**
   * The method is named after SearchFiltersTransformer, while the field it writes is named
   * transformer; no null check is made.
   */
  public static void injectSearchFiltersTransformer(NewSearchLandingPresenter instance,
      SearchFiltersTransformer searchFiltersTransformer) {
    instance.transformer = searchFiltersTransformer;
  }
}
