package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;

import dagger.MembersInjector;

import nucleus.presenter.Presenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Static setters for BaseFragment's injected fields. eventBus must be set before registerEventBus
 * dereferences it.
 */
public final class BaseFragment_MembersInjector<P extends Presenter>
    implements MembersInjector<BaseFragment<P>> {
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
