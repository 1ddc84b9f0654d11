/*
 * Dagger members injector for BaseActivity that fills its eight event-bus and utility fields from
 * providers given to the constructor or to create. injectMembers calls get on each provider once
 * per injection and hands the result to a public static writer for that field. Subclass injectors,
 * such as BaseAnalyticsActivity_MembersInjector, call the same writers so base fields are set in
 * one place. The type parameter P only carries the activity's presenter type and plays no part in
 * the writes. BaseActivity.onCreate calls injectDependencies before it uses systemUtils, eventBus
 * and networkChangeReceiver, so those fields are null unless injection has already run.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector<P extends BasePresenter>
    implements MembersInjector<BaseActivity<P>> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  private final Provider<DensityUtils> densityUtilsProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<SnackBarUtils> snackBarUtilsProvider;

  private final Provider<SessionUtils> sessionUtilsProvider;

  /**
   * Stores the providers without calling any of them; every lookup waits until injectMembers.
   */
  public BaseActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<SystemUtils> systemUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<SnackBarUtils> snackBarUtilsProvider, Provider<SessionUtils> sessionUtilsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.densityUtilsProvider = densityUtilsProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.snackBarUtilsProvider = snackBarUtilsProvider;
    this.sessionUtilsProvider = sessionUtilsProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseActivity<P>> create(Provider<EventBus> eventBusProvider, Provider<SystemUtils> systemUtilsProvider, Provider<NetworkUtils> networkUtilsProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider, Provider<DensityUtils> densityUtilsProvider, Provider<ToastUtils> toastUtilsProvider, Provider<SnackBarUtils> snackBarUtilsProvider, Provider<SessionUtils> sessionUtilsProvider) {
    return new BaseActivity_MembersInjector<>(eventBusProvider, systemUtilsProvider, networkUtilsProvider, networkChangeReceiverProvider, densityUtilsProvider, toastUtilsProvider, snackBarUtilsProvider, sessionUtilsProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P> instance) {
    // Order follows the field declarations; a provider that throws stops the sequence and leaves
    // the later fields null.
    injectEventBus(instance, eventBusProvider.get());
    injectSystemUtils(instance, systemUtilsProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    // BaseActivity registers this exact receiver in onCreate and unregisters the same field in
    // onDestroy, so replacing it between those calls would leave the registered receiver without a
    // matching unregister.
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    injectDensityUtils(instance, densityUtilsProvider.get());
    injectToastUtils(instance, toastUtilsProvider.get());
    injectSnackBarUtils(instance, snackBarUtilsProvider.get());
    injectSessionUtils(instance, sessionUtilsProvider.get());
  }

  /**
   * The fields are protected or public and this class shares BaseActivity's package, which is what
   * lets a static method outside the activity assign them directly.
   */
  public static <P extends BasePresenter> void injectEventBus(BaseActivity<P> instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static <P extends BasePresenter> void injectSystemUtils(BaseActivity<P> instance, SystemUtils systemUtils) {
    instance.systemUtils = systemUtils;
  }

  public static <P extends BasePresenter> void injectNetworkUtils(BaseActivity<P> instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static <P extends BasePresenter> void injectNetworkChangeReceiver(BaseActivity<P> instance,
      NetworkChangeReceiver networkChangeReceiver) {
    instance.networkChangeReceiver = networkChangeReceiver;
  }

  public static <P extends BasePresenter> void injectDensityUtils(BaseActivity<P> instance, DensityUtils densityUtils) {
    instance.densityUtils = densityUtils;
  }

  public static <P extends BasePresenter> void injectToastUtils(BaseActivity<P> instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }

  public static <P extends BasePresenter> void injectSnackBarUtils(BaseActivity<P> instance,
      SnackBarUtils snackBarUtils) {
    instance.snackBarUtils = snackBarUtils;
  }

  /**
   * Like the other writers, this stores the argument as given, null included, and performs no
   * checks.
   */
  public static <P extends BasePresenter> void injectSessionUtils(BaseActivity<P> instance, SessionUtils sessionUtils) {
    instance.sessionUtils = sessionUtils;
  }
}
