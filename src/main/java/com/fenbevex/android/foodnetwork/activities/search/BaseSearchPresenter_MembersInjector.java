/*
 * Dagger members injector that fills a `BaseSearchPresenter`'s three collaborator fields (event
 * tracking, filter utilities and analytics) from providers. The constructor keeps the three
 * providers. `injectMembers` asks each one for a value and writes it through a matching static
 * helper, in the order event tracking, filter utils, analytics. The static helpers each set one
 * field directly, so a single field can be written without an injector instance.
 */
package com.fenbevex.android.foodnetwork.activities.search;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.FilterUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSearchPresenter_MembersInjector<VIEW extends ContentView, T extends ContentItem>
    implements MembersInjector<BaseSearchPresenter<VIEW, T>> {
  @Override
  public void injectMembers(BaseSearchPresenter<VIEW, T> instance) {
    // Each call to `get()` asks its provider anew, so whether the presenter receives a fresh or a
    // shared object depends on how that binding is scoped.
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    injectFilterUtils(instance, filterUtilsProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  private final Provider<FilterUtils> filterUtilsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Providers are only stored here; no collaborator is created until `injectMembers` runs.
   */
  public BaseSearchPresenter_MembersInjector(
      Provider<EventTrackingManager> eventTrackingManagerProvider,
      Provider<FilterUtils> filterUtilsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.filterUtilsProvider = filterUtilsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the presenter's
   * package.
   */
  public static <VIEW extends ContentView, T extends ContentItem> void injectEventTrackingManager(
      BaseSearchPresenter<VIEW, T> instance, EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }

  public static <VIEW extends ContentView, T extends ContentItem> void injectFilterUtils(
      BaseSearchPresenter<VIEW, T> instance, FilterUtils filterUtils) {
    instance.filterUtils = filterUtils;
  }

  public static <VIEW extends ContentView, T extends ContentItem> void injectAnalyticsManager(
      BaseSearchPresenter<VIEW, T> instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
