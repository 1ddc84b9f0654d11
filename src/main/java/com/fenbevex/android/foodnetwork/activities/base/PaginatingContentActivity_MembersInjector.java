/*
 * Fills every injected field of a PaginatingContentActivity from thirteen Providers, one for each
 * dependency. injectMembers walks the class hierarchy from the top. It first sets the eight
 * BaseActivity fields, then the four BaseAnalyticsActivity fields, each through the static helpers
 * of those classes' injectors. The activity's own PaginablePresentationUtils comes last. The three
 * type parameters repeat the activity's bounds, so one injector serves any paginating screen.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PaginatingContentActivity_MembersInjector<P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>, PAGINATING_CONTENT extends PaginablePresentation<?>> implements MembersInjector<PaginatingContentActivity<P, T, PAGINATING_CONTENT>> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them for values at that
   * moment. These first eight feed the BaseActivity fields.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  private final Provider<DensityUtils> densityUtilsProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<SnackBarUtils> snackBarUtilsProvider;

  private final Provider<SessionUtils> sessionUtilsProvider;

  /**
   * These four providers feed fields declared on BaseAnalyticsActivity.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  /**
   * This is the only provider for a field declared on PaginatingContentActivity itself.
   */
  private final Provider<PaginablePresentationUtils> paginablePresentationUtilsProvider;

  /**
   * Every Provider here has a different type argument, so arguments passed in the wrong order fail
   * to compile instead of wiring the wrong object into a field.
   */
  public PaginatingContentActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<SystemUtils> systemUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<SnackBarUtils> snackBarUtilsProvider, Provider<SessionUtils> sessionUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<PaginablePresentationUtils> paginablePresentationUtilsProvider) {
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
    this.paginablePresentationUtilsProvider = paginablePresentationUtilsProvider;
  }

  /**
   * Static factory that forwards to the constructor and lets the three type parameters be inferred
   * at the call site.
   */
  public static <P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>, PAGINATING_CONTENT extends PaginablePresentation<?>> MembersInjector<PaginatingContentActivity<P, T, PAGINATING_CONTENT>> create(Provider<EventBus> eventBusProvider, Provider<SystemUtils> systemUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<SnackBarUtils> snackBarUtilsProvider, Provider<SessionUtils> sessionUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<PaginablePresentationUtils> paginablePresentationUtilsProvider) {
    return new PaginatingContentActivity_MembersInjector<>(eventBusProvider, systemUtilsProvider, networkUtilsProvider, networkChangeReceiverProvider, densityUtilsProvider, toastUtilsProvider, snackBarUtilsProvider, sessionUtilsProvider, analyticsManagerProvider, screenDataFactoryProvider, contentItemUtilsProvider, eventTrackingManagerProvider, paginablePresentationUtilsProvider);
  }

  @Override
  public void injectMembers(PaginatingContentActivity<P, T, PAGINATING_CONTENT> instance) {
    // The order follows the hierarchy, base fields before subclass fields. Each get() is called
    // once per injection, and whether it returns a shared or a new instance depends on how that
    // binding is scoped.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    BaseActivity_MembersInjector.injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    // Writes straight to mPaginablePresentationUtils, so that field must stay visible from this
    // package.
    injectPaginablePresentationUtils(instance, paginablePresentationUtilsProvider.get());
  }

  /**
   * Public and static so an injector for a subclass of PaginatingContentActivity can reuse it, the
   * same way this class reuses the base injectors' helpers.
   */
  public static <P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>, PAGINATING_CONTENT extends PaginablePresentation<?>> void injectPaginablePresentationUtils(PaginatingContentActivity<P, T, PAGINATING_CONTENT> instance, PaginablePresentationUtils paginablePresentationUtils) {
    instance.mPaginablePresentationUtils = paginablePresentationUtils;
  }
}
