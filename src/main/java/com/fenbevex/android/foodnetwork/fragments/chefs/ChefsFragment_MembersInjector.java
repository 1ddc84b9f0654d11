/*
 * Fills a ChefsFragment's dependency fields from nine providers, walking up through its base
 * classes. injectMembers takes one value from each provider per call. It writes the BaseFragment
 * fields first, then the BaseContentAnalyticsFragment fields, then the BaseTopLevelFragment
 * fields, each through that class's own static inject method. Last it sets the fragment's
 * columnCountUtils. The static create method and the constructor only store the providers, and all
 * the work happens in injectMembers.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs;

import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ChefsFragment_MembersInjector implements MembersInjector<ChefsFragment> {
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<DensityUtils> densityUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  public ChefsFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.densityUtilsProvider = densityUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.columnCountUtilsProvider = columnCountUtilsProvider;
  }

  public static MembersInjector<ChefsFragment> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
    return new ChefsFragment_MembersInjector(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider, densityUtilsProvider, viewUtilsProvider, columnCountUtilsProvider);
  }

  /**
   * The base-class helpers are called by fully qualified name, so every inherited field is set
   * through the same static method the base class's own injector uses.
   */
  @Override
  public void injectMembers(ChefsFragment instance) {
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    // densityUtils and viewUtils go into BaseTopLevelFragment's fields, not into any field
    // declared on ChefsFragment.
    com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    // columnCountUtils is written last. updateColumnCount reads it without a null check, so this
    // injection must have run before setupContent.
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
  }

  /**
   * Public and static so that other code can set this one field on its own. It assigns directly,
   * so null is accepted.
   */
  public static void injectColumnCountUtils(
      ChefsFragment instance, ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }
}
