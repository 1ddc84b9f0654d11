/*
 * Fills the injectable fields of a FiltersActivity from thirteen Providers. The constructor and
 * create() only store the Providers, and nothing is resolved until injectMembers. injectMembers
 * calls get() once on each Provider and hands the value to the setter of the class that declares
 * the field: eight BaseActivity fields first, then four BaseAnalyticsActivity fields, then the
 * activity's own filterUtils. If a Provider throws, injection stops there, the fields set before
 * it keep their values and the later ones stay unset.
 */
package com.fenbevex.android.foodnetwork.activities.search.filters;

import com.fenbevex.android.foodnetwork.util.FilterUtils;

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

public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
  /**
   * This Provider and the next seven supply fields declared on BaseActivity.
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
   * This Provider and the next three supply fields declared on BaseAnalyticsActivity.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  /**
   * Supplies the one field FiltersActivity declares itself, which setupRecyclerView reads to prune
   * the filter lists.
   */
  private final Provider<FilterUtils> filterUtilsProvider;

  /**
   * Only stores the Providers and calls none of them, so building the injector resolves nothing
   * from the graph.
   */
  public FiltersActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<SystemUtils> systemUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<SnackBarUtils> snackBarUtilsProvider, Provider<SessionUtils> sessionUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<FilterUtils> filterUtilsProvider) {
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
    this.filterUtilsProvider = filterUtilsProvider;
  }

  /**
   * Static factory that takes the same Providers in the same order as the constructor and returns
   * the injector as the MembersInjector interface.
   */
  public static MembersInjector<FiltersActivity> create(Provider<EventBus> eventBusProvider, Provider<SystemUtils> systemUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<SnackBarUtils> snackBarUtilsProvider, Provider<SessionUtils> sessionUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider, Provider<FilterUtils> filterUtilsProvider) {
    return new FiltersActivity_MembersInjector(eventBusProvider, systemUtilsProvider, networkUtilsProvider, networkChangeReceiverProvider, densityUtilsProvider, toastUtilsProvider, snackBarUtilsProvider, sessionUtilsProvider, analyticsManagerProvider, screenDataFactoryProvider, contentItemUtilsProvider, eventTrackingManagerProvider, filterUtilsProvider);
  }

  @Override
  public void injectMembers(FiltersActivity instance) {
    // Inherited fields are set first, so by the time filterUtils is assigned, every base field
    // already holds its value.
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectDensityUtils(instance, densityUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseActivity_MembersInjector.injectSessionUtils(instance, sessionUtilsProvider.get());
    // The analytics fields go through BaseAnalyticsActivity_MembersInjector because that class
    // declares them.
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity_MembersInjector.injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    injectFilterUtils(instance, filterUtilsProvider.get());
  }

  /**
   * Static, so it can also be called with a value obtained elsewhere. It assigns the
   * package-private filterUtils field directly, which works only while this injector stays in the
   * activity's package.
   */
  public static void injectFilterUtils(FiltersActivity instance, FilterUtils filterUtils) {
    instance.filterUtils = filterUtils;
  }
}
