/*
 * Injects three dependencies into a FiltersPresenter. The constructor or create stores the
 * providers, and injectMembers pulls one value from each and hands it to the static inject helpers
 * of the presenter base classes. The event bus and API manager go through
 * BasePresenter_MembersInjector and the database manager through ContentPresenter_MembersInjector,
 * so FiltersPresenter must be accepted by the parameter types of both helpers.
 */
package com.fenbevex.android.foodnetwork.activities.search.filters;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FiltersPresenter_MembersInjector implements MembersInjector<FiltersPresenter> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  private final Provider<DatabaseManager> mDatabaseManagerProvider;

  public FiltersPresenter_MembersInjector(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {  
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
  }

  public static MembersInjector<FiltersPresenter> create(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {  
    return new FiltersPresenter_MembersInjector(mBusProvider, mApiManagerProvider, mDatabaseManagerProvider);
  }

  /**
   * Throws NullPointerException for a null presenter before touching any provider; otherwise each
   * provider's get() is called once per injection.
   */
  @Override
  public void injectMembers(FiltersPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, mBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, mApiManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector.injectDatabaseManager(instance, mDatabaseManagerProvider.get());
  }
}
