/*
 * Fills a ChefsChildFragment's dependency fields from ten providers, one value per provider per
 * injectMembers call. The order follows the class hierarchy: BaseFragment's three fields, then
 * BaseContentAnalyticsFragment's three, then PaginatingContentFragment's
 * mPaginablePresentationUtils through that class's static helper, then the fragment's own
 * densityUtils, viewUtils and columnCountUtils. The three static methods at the end set one own
 * field each and are public, so other code can reuse them.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs.child;

import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ChefsChildFragment_MembersInjector implements MembersInjector<ChefsChildFragment> {
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<PaginablePresentationUtils> presentationUtilsProvider;

  private final Provider<DensityUtils> densityUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  public ChefsChildFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<PaginablePresentationUtils> presentationUtilsProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.presentationUtilsProvider = presentationUtilsProvider;
    this.densityUtilsProvider = densityUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.columnCountUtilsProvider = columnCountUtilsProvider;
  }

  public static MembersInjector<ChefsChildFragment> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<PaginablePresentationUtils> presentationUtilsProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
    return new ChefsChildFragment_MembersInjector(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider, presentationUtilsProvider, densityUtilsProvider, viewUtilsProvider, columnCountUtilsProvider);
  }

  /**
   * All providers are read inside this method, never in the constructor, so each injection gets
   * fresh values from get().
   */
  @Override
  public void injectMembers(ChefsChildFragment instance) {
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    // Reuses the static helper of PaginatingContentFragment_MembersInjector instead of writing the
    // field here, so both injectors set it the same way.
    com.fenbevex.android.foodnetwork.fragments.PaginatingContentFragment_MembersInjector.injectPresentationUtils(instance, presentationUtilsProvider.get());
    // The fragment's own three fields are written after every inherited field.
    injectDensityUtils(instance, densityUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
  }

  /**
   * Sets ChefsChildFragment's own densityUtils field, not the BaseTopLevelFragment field of the
   * same name used by ChefsFragment's injector.
   */
  public static void injectDensityUtils(ChefsChildFragment instance, DensityUtils densityUtils) {
    instance.densityUtils = densityUtils;
  }

  public static void injectViewUtils(ChefsChildFragment instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectColumnCountUtils(
      ChefsChildFragment instance, ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }
}
