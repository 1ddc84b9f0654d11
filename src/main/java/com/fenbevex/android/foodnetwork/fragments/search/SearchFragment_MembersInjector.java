/*
 * Injects every field a SearchFragment subclass instance needs, up through SearchFragment itself:
 * three BaseFragment fields, three BaseContentAnalyticsFragment fields and
 * searchCriteriaInteractor. The constructor keeps one Provider per field. injectMembers takes a
 * value from each Provider and hands it to the static setter on the owning class's injector,
 * ending with this class's own setter. That setter is static and generic, so the injectors of
 * concrete search pages reuse it.
 */
package com.fenbevex.android.foodnetwork.fragments.search;

import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter;
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteriaInteractor;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * The type parameters mirror SearchFragment's own bounds, so one injector class serves any
 * presenter and content item pairing.
 */
public final class SearchFragment_MembersInjector<P extends BaseSearchPresenter, T extends ContentItem>
implements MembersInjector<SearchFragment<P, T>> {
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider;

  public SearchFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.searchCriteriaInteractorProvider = searchCriteriaInteractorProvider;
  }

  /**
   * A generic static factory: the type parameters are inferred from the call site, and the diamond
   * below carries them to the constructor.
   */
  public static <P extends BaseSearchPresenter, T extends ContentItem> MembersInjector<SearchFragment<P, T>> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider) {
    return new SearchFragment_MembersInjector<>(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider, searchCriteriaInteractorProvider);
  }

  @Override
  public void injectMembers(SearchFragment<P, T> instance) {
    // Superclass fields are set through the superclasses' injector classes, top of the hierarchy
    // first, each value taken from its Provider at call time.
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    // Set last, after all inherited fields; SearchFragment.onCreate later subscribes through this
    // value.
    injectSearchCriteriaInteractor(instance, searchCriteriaInteractorProvider.get());
  }

  /**
   * Static and generic, so subclass injectors can set this field without an instance of this
   * class; like the other setters, it writes the field directly with no null check.
   */
  public static <P extends BaseSearchPresenter, T extends ContentItem> void injectSearchCriteriaInteractor(
      SearchFragment<P, T> instance, SearchCriteriaInteractor searchCriteriaInteractor) {
    instance.searchCriteriaInteractor = searchCriteriaInteractor;
  }
}
