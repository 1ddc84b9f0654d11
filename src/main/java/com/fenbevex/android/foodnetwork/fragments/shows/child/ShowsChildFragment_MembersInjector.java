/*
 * Dagger members injector for ShowsChildFragment. Each injectMembers call takes one value from
 * each of eight providers. It writes the inherited fields through the injectors of BaseFragment,
 * BaseContentAnalyticsFragment and PaginatingContentFragment, in that order, and sets
 * columnCountUtils itself at the end. Unlike ShowsFragment's injector, it has no density or view
 * utilities but adds the paginable presentation utilities.
 */
package com.fenbevex.android.foodnetwork.fragments.shows.child;

import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ShowsChildFragment_MembersInjector implements MembersInjector<ShowsChildFragment> {
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  /**
   * Feeds PaginatingContentFragment's presentationUtils field.
   */
  private final Provider<PaginablePresentationUtils> presentationUtilsProvider;

  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  /**
   * The eight provider types are all distinct, so a swapped argument is a compile error rather
   * than a miswired field.
   */
  public ShowsChildFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<PaginablePresentationUtils> presentationUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.presentationUtilsProvider = presentationUtilsProvider;
    this.columnCountUtilsProvider = columnCountUtilsProvider;
  }

  /**
   * Same arguments and order as the constructor.
   */
  public static MembersInjector<ShowsChildFragment> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<PaginablePresentationUtils> presentationUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
    return new ShowsChildFragment_MembersInjector(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider, presentationUtilsProvider, columnCountUtilsProvider);
  }

  @Override
  public void injectMembers(ShowsChildFragment instance) {
    // The first three values go to fields written through BaseFragment's injector.
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    // The paginating base's presentation utilities are set here, before the fragment's own field.
    com.fenbevex.android.foodnetwork.fragments.PaginatingContentFragment_MembersInjector.injectPresentationUtils(instance, presentationUtilsProvider.get());
    // This is the only field the class writes directly; ShowsChildFragment reads it in
    // applyColumnCount.
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
  }

    /**
     * Public and static so the field can be set without a provider. The assignment compiles
     * because columnCountUtils has package access and this class shares the fragment's package.
     */
    public static void injectColumnCountUtils(ShowsChildFragment instance, ColumnCountUtils columnCountUtils) {
        instance.columnCountUtils = columnCountUtils;
    }

}
