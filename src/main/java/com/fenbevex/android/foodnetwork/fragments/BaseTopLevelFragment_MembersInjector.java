/*
 * Fills all eight injectable fields of a BaseTopLevelFragment, working down the hierarchy. The
 * three BaseFragment fields go through BaseFragment_MembersInjector and the three
 * BaseContentAnalyticsFragment fields through that class's injector. The densityUtils and
 * viewUtils fields that BaseTopLevelFragment declares come last. Each provider is asked once per
 * injectMembers call and its value assigned as is. Those two own fields are package-private, so
 * the static setters work only from this package. adjustToolbarHeight reads systemUtils and
 * setToolbarHeight reads densityUtils, so both throw a NullPointerException until injection has
 * run.
 */
package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import nucleus.presenter.Presenter;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class BaseTopLevelFragment_MembersInjector<P extends Presenter, T extends ContentItem>
    implements MembersInjector<BaseTopLevelFragment<P, T>> {
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<DensityUtils> densityUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  /**
   * The eight providers are listed with superclass fields first, the same order injectMembers uses
   * them.
   */
  public BaseTopLevelFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ViewUtils> viewUtilsProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.densityUtilsProvider = densityUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
  }

  /**
   * create returns the interface type and takes the same eight providers in the same order as the
   * constructor.
   */
  public static <P extends Presenter, T extends ContentItem> MembersInjector<BaseTopLevelFragment<P, T>> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ViewUtils> viewUtilsProvider) {
    return new BaseTopLevelFragment_MembersInjector<>(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider, densityUtilsProvider, viewUtilsProvider);
  }

  @Override
  public void injectMembers(BaseTopLevelFragment<P, T> instance) {
    // Superclass setters are reused rather than repeated, so how BaseFragment and
    // BaseContentAnalyticsFragment fields are set stays in their own injectors.
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    injectDensityUtils(instance, densityUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
  }

  /**
   * The setter is static and generic, so an injector for a subclass of BaseTopLevelFragment can
   * set this field the same way.
   */
  public static <P extends Presenter, T extends ContentItem> void injectDensityUtils(
      BaseTopLevelFragment<P, T> instance, DensityUtils densityUtils) {
    instance.densityUtils = densityUtils;
  }

  public static <P extends Presenter, T extends ContentItem> void injectViewUtils(
      BaseTopLevelFragment<P, T> instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }
}
