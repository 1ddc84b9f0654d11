/*
 * Sets the three injectable fields BaseFragment declares, asking each provider once per
 * injectMembers call. The injectors for BaseContentAnalyticsFragment and BaseTopLevelFragment call
 * these static setters for the same fields. The setters write the protected eventBus and
 * toastUtils fields directly, which works only because this class sits in BaseFragment's package.
 */
package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;

import dagger.MembersInjector;

import nucleus.presenter.Presenter;

import org.greenrobot.eventbus.EventBus;
import javax.inject.Provider;

public final class BaseFragment_MembersInjector<P extends Presenter>
    implements MembersInjector<BaseFragment<P>> {
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  public BaseFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
  }

  public static <P extends Presenter> MembersInjector<BaseFragment<P>> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider) {
    return new BaseFragment_MembersInjector<>(systemUtilsProvider, eventBusProvider, toastUtilsProvider);
  }

  @Override
  public void injectMembers(BaseFragment<P> instance) {
    // The three fields do not depend on one another, but a provider that throws leaves the fields
    // after it unset.
    injectSystemUtils(instance, systemUtilsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectToastUtils(instance, toastUtilsProvider.get());
  }

  public static <P extends Presenter> void injectSystemUtils(
      BaseFragment<P> instance, SystemUtils systemUtils) {
    instance.systemUtils = systemUtils;
  }

  public static <P extends Presenter> void injectEventBus(
      BaseFragment<P> instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static <P extends Presenter> void injectToastUtils(
      BaseFragment<P> instance, ToastUtils toastUtils) {
    instance.toastUtils = toastUtils;
  }
}
