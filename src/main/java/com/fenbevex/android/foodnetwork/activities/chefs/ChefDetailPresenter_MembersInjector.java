/*
 * Fills a ChefDetailPresenter's injected fields from four providers stored at construction.
 * injectMembers rejects a null presenter, sets the event bus and API manager through
 * BasePresenter's injector helpers and the database manager through ContentPresenter's, then
 * assigns mTransformer directly. injectMTransformer sets that one field on its own.
 */
package com.fenbevex.android.foodnetwork.activities.chefs;

import com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.detail.ChefDetailTransformer;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChefDetailPresenter_MembersInjector implements MembersInjector<ChefDetailPresenter> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  private final Provider<DatabaseManager> mDatabaseManagerProvider;

  private final Provider<ChefDetailTransformer> mTransformerProvider;

  public ChefDetailPresenter_MembersInjector(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<ChefDetailTransformer> mTransformerProvider) {  
    // These null checks take effect only with JVM assertions enabled; without them, a null
    // provider surfaces later as a NullPointerException on get.
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
    assert mTransformerProvider != null;
    this.mTransformerProvider = mTransformerProvider;
  }

  public static MembersInjector<ChefDetailPresenter> create(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider,
      Provider<ChefDetailTransformer> mTransformerProvider) {  
    return new ChefDetailPresenter_MembersInjector(mBusProvider, mApiManagerProvider, mDatabaseManagerProvider, mTransformerProvider);
  }

  @Override
  public void injectMembers(ChefDetailPresenter instance) {
    // Null is rejected before any helper touches the presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectEventBus(instance, mBusProvider);
    BasePresenter_MembersInjector.injectApiManager(instance, mApiManagerProvider);
    ContentPresenter_MembersInjector.injectDatabaseManager(instance, mDatabaseManagerProvider);
    // mTransformer is read when the map step in createObservable runs, so it must be set by then.
    instance.mTransformer = mTransformerProvider.get();
  }

  /**
   * Resolves the provider at call time, so each call may give a different transformer instance,
   * depending on how it is bound.
   */
  public static void injectMTransformer(ChefDetailPresenter instance,
      Provider<ChefDetailTransformer> mTransformerProvider) {
    instance.mTransformer = mTransformerProvider.get();
  }
}
