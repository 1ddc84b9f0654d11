/*
 * Injects a SignUpPresenter with the same three dependencies as the other presenters here: an
 * event bus, an API manager and a database manager. The providers are kept until injectMembers
 * runs. At that point each provider's get() result is handed to the matching base-class helper.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.signup;

import com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SignUpPresenter_MembersInjector implements MembersInjector<SignUpPresenter> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  private final Provider<DatabaseManager> mDatabaseManagerProvider;

  public SignUpPresenter_MembersInjector(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
  }

  public static MembersInjector<SignUpPresenter> create(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {
    return new SignUpPresenter_MembersInjector(mBusProvider, mApiManagerProvider,
        mDatabaseManagerProvider);
  }

  @Override
  public void injectMembers(SignUpPresenter instance) {
    // A null target is rejected before any provider is called, so no dependency is fetched for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call to injectMembers asks each provider again. Whether the same objects come back
    // therefore depends on how the providers are scoped.
    BasePresenter_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, mApiManagerProvider.get());
    ContentPresenter_MembersInjector.injectDatabaseManager(instance, mDatabaseManagerProvider.get());
  }
}
