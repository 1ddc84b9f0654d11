/*
 * Fills the injectable fields of a BaseContentAnalyticsFragment. injectMembers first sets the
 * three BaseFragment fields through BaseFragment_MembersInjector's static setters, then the three
 * fields this class adds, taking a value from each provider per call. The static inject methods
 * let other injectors, such as the one for BaseTopLevelFragment, set these fields one by one.
 * Nothing here checks for null, so a provider that returns null leaves its field null.
 */
package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.MembersInjector;

import nucleus.presenter.Presenter;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class BaseContentAnalyticsFragment_MembersInjector<P extends Presenter, T extends ContentItem>
    implements MembersInjector<BaseContentAnalyticsFragment<P, T>> {
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  public BaseContentAnalyticsFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
  }

  /**
   * create returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static <P extends Presenter, T extends ContentItem> MembersInjector<BaseContentAnalyticsFragment<P, T>> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider) {
    return new BaseContentAnalyticsFragment_MembersInjector<>(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider);
  }

  @Override
  public void injectMembers(BaseContentAnalyticsFragment<P, T> instance) {
    // Superclass fields are set before this class's own, following the class hierarchy downward,
    // and each provider is asked once per injectMembers call; a provider that throws leaves every
    // later field unset.
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectContentItemUtils(instance, contentItemUtilsProvider.get());
  }

  /**
   * The setter is generic and static so subclass injectors can assign this one field on an
   * instance of any parameterisation.
   */
  public static <P extends Presenter, T extends ContentItem> void injectScreenDataFactory(
      BaseContentAnalyticsFragment<P, T> instance, ScreenDataFactory screenDataFactory) {
    instance.screenDataFactory = screenDataFactory;
  }

  public static <P extends Presenter, T extends ContentItem> void injectAnalyticsManager(
      BaseContentAnalyticsFragment<P, T> instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static <P extends Presenter, T extends ContentItem> void injectContentItemUtils(
      BaseContentAnalyticsFragment<P, T> instance, ContentItemUtils contentItemUtils) {
    instance.contentItemUtils = contentItemUtils;
  }
}
