/*
 * Sets BasePresenter's EventBus and ApiManager by taking one value from each Provider and writing
 * the fields directly. BasePresenter.onCreate registers eventBus right after inject(), so
 * injection must be finished before that call.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.api.ApiManager;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;
import javax.inject.Provider;

public final class BasePresenter_MembersInjector<View> implements MembersInjector<BasePresenter<View>> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public BasePresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static <View> MembersInjector<BasePresenter<View>> create(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider) {
    return new BasePresenter_MembersInjector<>(eventBusProvider, apiManagerProvider);
  }

  @Override
  public void injectMembers(BasePresenter<View> instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  /**
   * This helper is public and static so that injectors of presenter subclasses in other packages
   * can set the package-private eventBus field, as RecipeCollectionPresenter_MembersInjector does.
   */
  public static <View> void injectEventBus(BasePresenter<View> instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static <View> void injectApiManager(BasePresenter<View> instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
