/*
 * Injects all twelve fields SearchResultsFragment needs, from the BaseFragment level down to the
 * fragment itself. One Provider per field is held from construction. injectMembers asks each
 * Provider for a value and passes it to the static setter on the owning injector: the base
 * fragment injectors, SearchFragment_MembersInjector for the criteria interactor, and this class's
 * five setters for the rest.
 */
package com.fenbevex.android.foodnetwork.fragments.search.results;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.FilterUtils;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteriaInteractor;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  /**
   * The first seven providers line up with SearchFragment_MembersInjector's in type and order; the
   * last five serve the fields set only by this class.
   */
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider;

  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<FilterUtils> filterUtilsProvider;

  private final Provider<PaginablePresentationUtils> paginablePresentationUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  /**
   * Takes twelve providers in field order and only stores them; no Provider is called until
   * injectMembers.
   */
  public SearchResultsFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider, Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<FilterUtils> filterUtilsProvider, Provider<PaginablePresentationUtils> paginablePresentationUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.searchCriteriaInteractorProvider = searchCriteriaInteractorProvider;
    this.columnCountUtilsProvider = columnCountUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.filterUtilsProvider = filterUtilsProvider;
    this.paginablePresentationUtilsProvider = paginablePresentationUtilsProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  /**
   * Forwards the twelve providers to the constructor in the same order; each has its own type, so
   * a swap would not compile.
   */
  public static MembersInjector<SearchResultsFragment> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider, Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<FilterUtils> filterUtilsProvider, Provider<PaginablePresentationUtils> paginablePresentationUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new SearchResultsFragment_MembersInjector(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider, searchCriteriaInteractorProvider, columnCountUtilsProvider, viewUtilsProvider, filterUtilsProvider, paginablePresentationUtilsProvider, eventTrackingManagerProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // Ancestors first: BaseFragment's three fields, then BaseContentAnalyticsFragment's three,
    // then SearchFragment's criteria interactor.
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    // Reuses the generic setter of SearchFragment_MembersInjector, with type arguments inferred
    // from SearchResultsFragment's SearchFragment<SearchResultsPresenter,
    // SearchResultsPresentation> supertype.
    com.fenbevex.android.foodnetwork.fragments.search.SearchFragment_MembersInjector.injectSearchCriteriaInteractor(instance, searchCriteriaInteractorProvider.get());
    // The five fields set below serve SearchResultsFragment's own methods: column counts in
    // setupColumnCount, view toggling, filter checks for the floating button, page merging and
    // search tracking.
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
    injectFilterUtils(instance, filterUtilsProvider.get());
    injectPaginablePresentationUtils(instance, paginablePresentationUtilsProvider.get());
    // Every get() runs at each call, so injecting the same fragment again overwrites all twelve
    // fields.
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
  }

  /**
   * Each setter below writes one package-private field directly with no null check, so other code
   * can set a single field without this injector.
   */
  public static void injectColumnCountUtils(SearchResultsFragment instance,
      ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }

  /**
   * viewUtils shows and hides the results list, empty view, did-you-mean line and suggestions.
   */
  public static void injectViewUtils(SearchResultsFragment instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  /**
   * filterUtils is read by updateFilterButton, so a null value there would throw when results are
   * displayed.
   */
  public static void injectFilterUtils(SearchResultsFragment instance, FilterUtils filterUtils) {
    instance.filterUtils = filterUtils;
  }

  /**
   * paginablePresentationUtils merges pages in showPaginationInfo and displayItem.
   */
  public static void injectPaginablePresentationUtils(SearchResultsFragment instance,
      PaginablePresentationUtils paginablePresentationUtils) {
    instance.paginablePresentationUtils = paginablePresentationUtils;
  }

  /**
   * eventTrackingManager records searches in updateResultsView and recipe taps in onRecipeClicked.
   */
  public static void injectEventTrackingManager(SearchResultsFragment instance,
      EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
