/*
 * Supplies a GoogleSignUpPresenter with its event bus, API manager and database manager. The
 * providers are captured once in final fields, and each injectMembers call asks all three for a
 * value. The field writes are delegated to BasePresenter_MembersInjector for the first two and to
 * ContentPresenter_MembersInjector for the last, the same helpers used for FiltersPresenter.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GoogleSignUpPresenter_MembersInjector implements MembersInjector<GoogleSignUpPresenter> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  private final Provider<DatabaseManager> mDatabaseManagerProvider;

  /**
   * The null checks are Java asserts, active only with assertions enabled; otherwise a null
   * provider fails at its get() call during injection.
   */
  public GoogleSignUpPresenter_MembersInjector(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {  
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
  }

  public static MembersInjector<GoogleSignUpPresenter> create(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {  
    return new GoogleSignUpPresenter_MembersInjector(mBusProvider, mApiManagerProvider, mDatabaseManagerProvider);
  }

  @Override
  public void injectMembers(GoogleSignUpPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched in argument order, so the event bus provider is invoked first and the
    // database manager provider last.
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, mBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, mApiManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector.injectDatabaseManager(instance, mDatabaseManagerProvider.get());
  }
}
