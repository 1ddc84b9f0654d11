/*
 * Dagger members injector for ShowsFragment. injectMembers takes one instance from each of nine
 * providers and writes it into the fragment. For inherited fields it calls the static setters of
 * the base-class injectors, going from BaseFragment through BaseContentAnalyticsFragment to
 * BaseTopLevelFragment, and then it sets columnCountUtils itself. Providers are asked on every
 * injectMembers call, so each provider's binding decides whether two fragments share an instance.
 */
package com.fenbevex.android.foodnetwork.fragments.shows;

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

public final class ShowsFragment_MembersInjector implements MembersInjector<ShowsFragment> {
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<DensityUtils> densityUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  /**
   * Every provider has a distinct type, so passing arguments in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  public ShowsFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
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

  /**
   * Static factory with the same argument order as the constructor; it does nothing beyond calling
   * it.
   */
  public static MembersInjector<ShowsFragment> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
    return new ShowsFragment_MembersInjector(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider, densityUtilsProvider, viewUtilsProvider, columnCountUtilsProvider);
  }

  @Override
  public void injectMembers(ShowsFragment instance) {
    // The first three values are written through BaseFragment_MembersInjector.
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    // Density and view utilities go through BaseTopLevelFragment's injector; ShowsChildFragment's
    // injector has no such step.
    com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    com.fenbevex.android.foodnetwork.fragments.BaseTopLevelFragment_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    // The one field this class writes directly comes last, after all inherited ones.
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
  }

    /**
     * Public and static so the field can be set without a provider. The assignment compiles
     * because the field has package access and this class shares ShowsFragment's package.
     */
    public static void injectColumnCountUtils(ShowsFragment instance, ColumnCountUtils columnCountUtils) {
        instance.columnCountUtils = columnCountUtils;
    }

}
