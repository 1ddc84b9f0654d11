/*
 * Dagger members injector for BaseAnalyticsActivity that fills both the eight fields inherited
 * from BaseActivity and the four analytics fields the class adds, using twelve providers given to
 * the constructor or to create. The inherited fields go through BaseActivity_MembersInjector's
 * public static writers, so this class depends on those writers matching the base fields. The
 * analytics fields are written by this class's own static methods. Every base field is written
 * before any analytics field, and each provider's get runs once per injectMembers call. P and T
 * only mirror the activity's type parameters and do not affect what is written.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class BaseAnalyticsActivity_MembersInjector<P extends ContentPresenter, T extends ContentItemModel> implements MembersInjector<BaseAnalyticsActivity<P, T>> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  private final Provider<DensityUtils> densityUtilsProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<SnackBarUtils> snackBarUtilsProvider;

  private final Provider<SessionUtils> sessionUtilsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * rather than wiring a value into the wrong field.
   */
  public BaseAnalyticsActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<SystemUtils> systemUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<SnackBarUtils> snackBarUtilsProvider, Provider<SessionUtils> sessionUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.densityUtilsProvider = densityUtilsProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.snackBarUtilsProvider = snackBarUtilsProvider;
    this.sessionUtilsProvider = sessionUtilsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  /**
   * Same twelve providers as the constructor; P and T are inferred at the call site, and no
   * provider is called until injection.
   */
  public static <P extends ContentPresenter, T extends ContentItemModel> MembersInjector<BaseAnalyticsActivity<P, T>> create(Provider<EventBus> eventBusProvider, Provider<SystemUtils> systemUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<SnackBarUtils> snackBarUtilsProvider, Provider<SessionUtils> sessionUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new BaseAnalyticsActivity_MembersInjector<>(eventBusProvider, systemUtilsProvider, networkUtilsProvider, networkChangeReceiverProvider, densityUtilsProvider, toastUtilsProvider, snackBarUtilsProvider, sessionUtilsProvider, analyticsManagerProvider, screenDataFactoryProvider, contentItemUtilsProvider, eventTrackingManagerProvider);
  }

  @Override
  public void injectMembers(BaseAnalyticsActivity<P, T> instance) {
    // Base fields reuse BaseActivity_MembersInjector's writers, so a field added to BaseActivity
    // also needs a line here, besides its line in the base injector.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    // Analytics fields come last; BaseAnalyticsActivity.onCreate calls initAdobeConfig and
    // onResume calls collectLifecycleData on this manager, so it must be set before those
    // lifecycle callbacks run.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    injectContentItemUtils(instance, contentItemUtilsProvider.get());
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
  }

  /**
   * Public and static so injectors for subclasses can reuse these writers, the same way this class
   * reuses the base ones.
   */
  public static <P extends ContentPresenter, T extends ContentItemModel> void injectAnalyticsManager(
      BaseAnalyticsActivity<P, T> instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static <P extends ContentPresenter, T extends ContentItemModel> void injectScreenDataFactory(
      BaseAnalyticsActivity<P, T> instance, ScreenDataFactory screenDataFactory) {
    instance.screenDataFactory = screenDataFactory;
  }

  /**
   * BaseAnalyticsActivity uses this to check whether the displayed presentation is expired before
   * building the screen event.
   */
  public static <P extends ContentPresenter, T extends ContentItemModel> void injectContentItemUtils(
      BaseAnalyticsActivity<P, T> instance, ContentItemUtils contentItemUtils) {
    instance.contentItemUtils = contentItemUtils;
  }

  public static <P extends ContentPresenter, T extends ContentItemModel> void injectEventTrackingManager(
      BaseAnalyticsActivity<P, T> instance, EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
