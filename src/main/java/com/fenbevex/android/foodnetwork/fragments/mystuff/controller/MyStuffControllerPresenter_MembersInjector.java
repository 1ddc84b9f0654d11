/*
 * Fills a MyStuffControllerPresenter with three dependencies, each taken from its provider when
 * injectMembers runs. All three are written through the base injectors' static helpers, the event
 * bus and API manager first and then the database manager. The class adds no fields of its own to
 * inject.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.controller;

import com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MyStuffControllerPresenter_MembersInjector implements MembersInjector<MyStuffControllerPresenter> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  private final Provider<DatabaseManager> mDatabaseManagerProvider;

  public MyStuffControllerPresenter_MembersInjector(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {
    // These assertions guard against null providers only when assertions are enabled; with them
    // off, a null provider shows up as a NullPointerException during injection.
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
  }

  public static MembersInjector<MyStuffControllerPresenter> create(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {
    return new MyStuffControllerPresenter_MembersInjector(mBusProvider, mApiManagerProvider,
        mDatabaseManagerProvider);
  }

  @Override
  public void injectMembers(MyStuffControllerPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matches the other presenter injectors in this package: base presenter fields
    // first, then the content presenter's database manager.
    BasePresenter_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, mApiManagerProvider.get());
    ContentPresenter_MembersInjector.injectDatabaseManager(instance, mDatabaseManagerProvider.get());
  }
}
