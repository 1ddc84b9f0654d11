/*
 * Injects four utility fields into a HomeChildTabItemAdapter that has already been constructed.
 * The four providers are captured at construction and read only when injectMembers runs, so each
 * injection asks the providers again instead of reusing values from an earlier call.
 */
package com.fenbevex.android.foodnetwork.adapters.home;

import com.fenbevex.android.foodnetwork.adapters.AdAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the utility fields on a HomeChildTabItemAdapter by reusing the superclasses' injectors:
 * listUtils through BaseRecyclerAdapter's, the other three through AdAdapter's.
 */
public final class HomeChildTabItemAdapter_MembersInjector implements MembersInjector<HomeChildTabItemAdapter> {
  private final Provider<ListUtils> listUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public HomeChildTabItemAdapter_MembersInjector(Provider<ListUtils> listUtilsProvider,
      Provider<ViewUtils> viewUtilsProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.listUtilsProvider = listUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order: list,
   * view, event tracking and system utilities.
   */
  public static MembersInjector<HomeChildTabItemAdapter> create(Provider<ListUtils> listUtilsProvider,
      Provider<ViewUtils> viewUtilsProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new HomeChildTabItemAdapter_MembersInjector(listUtilsProvider, viewUtilsProvider,
        eventTrackingManagerProvider, systemUtilsProvider);
  }

  /**
   * One injector can serve any number of adapters, because it keeps no per-adapter state.
   */
  @Override
  public void injectMembers(HomeChildTabItemAdapter instance) {
    // Each get() runs right before its setter, so a provider that throws leaves the fields after
    // it unset while the earlier ones stay assigned.
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    AdAdapter_MembersInjector.injectViewUtils(instance, viewUtilsProvider.get());
    AdAdapter_MembersInjector.injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    AdAdapter_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
  }
}
