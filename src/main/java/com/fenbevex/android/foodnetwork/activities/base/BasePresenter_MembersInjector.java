package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.api.ApiManager;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets fields directly, so eventBus and apiManager must stay visible to this package.
 */
public final class BasePresenter_MembersInjector<View> implements MembersInjector<BasePresenter<View>> {
  public static <View> void injectEventBus(BasePresenter<View> instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static <View> void injectApiManager(BasePresenter<View> instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
