/*
 * Injects NewSearchLandingFragment by walking its class chain: BaseFragment fields,
 * BaseContentAnalyticsFragment fields, SearchFragment's criteria interactor and finally
 * recentSearchesUtils. One Provider per field is kept from construction. injectMembers draws one
 * value from each and delegates to the static setter on the owning class's injector. Only
 * recentSearchesUtils has a setter defined here.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing;

import com.fenbevex.android.foodnetwork.util.RecentSearchesUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteriaInteractor;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class NewSearchLandingFragment_MembersInjector implements MembersInjector<NewSearchLandingFragment> {
  /**
   * The first seven providers match SearchFragment_MembersInjector's fields in type and order; the
   * eighth covers the field this injector sets itself.
   */
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider;

  private final Provider<RecentSearchesUtils> recentSearchesUtilsProvider;

  /**
   * Each Provider is stored as given; none is called here, so building the injector has no effect
   * until injectMembers runs.
   */
  public NewSearchLandingFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider, Provider<RecentSearchesUtils> recentSearchesUtilsProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.searchCriteriaInteractorProvider = searchCriteriaInteractorProvider;
    this.recentSearchesUtilsProvider = recentSearchesUtilsProvider;
  }

  /**
   * Only forwards to the constructor, with the same eight providers in the same order.
   */
  public static MembersInjector<NewSearchLandingFragment> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider, Provider<RecentSearchesUtils> recentSearchesUtilsProvider) {
    return new NewSearchLandingFragment_MembersInjector(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider, searchCriteriaInteractorProvider, recentSearchesUtilsProvider);
  }

  /**
   * Ancestors' fields come first, then the subclass's own, matching the order
   * SearchFragment_MembersInjector uses for the same first seven.
   */
  @Override
  public void injectMembers(NewSearchLandingFragment instance) {
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    // Calls SearchFragment_MembersInjector's generic static setter; the type arguments are
    // inferred from NewSearchLandingFragment's SearchFragment supertype.
    com.fenbevex.android.foodnetwork.fragments.search.SearchFragment_MembersInjector.injectSearchCriteriaInteractor(instance, searchCriteriaInteractorProvider.get());
    // The one value routed through this injector's own setter.
    injectRecentSearchesUtils(instance, recentSearchesUtilsProvider.get());
  }

  /**
   * Public and static, so code holding a RecentSearchesUtils can set the field without building
   * this injector; there is no null check.
   */
  public static void injectRecentSearchesUtils(NewSearchLandingFragment instance,
      RecentSearchesUtils recentSearchesUtils) {
    instance.recentSearchesUtils = recentSearchesUtils;
  }
}
