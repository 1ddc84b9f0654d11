/*
 * Injects a PaginablePresenter's event bus, API manager and database manager from three providers
 * held in final fields. injectMembers reads each provider once per call and passes the value to
 * static helpers. The bus and API manager go through BasePresenter_MembersInjector, and the
 * database manager goes through ContentPresenter_MembersInjector. The generic bounds tie the view
 * to the paging content and item types, so the view must accept supertypes of both.
 */
package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector;
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PaginablePresenter_MembersInjector<VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>>
    implements MembersInjector<PaginablePresenter<VIEW, T, PAGINATING_CONTENT>> {
  private final Provider<EventBus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  private final Provider<DatabaseManager> mDatabaseManagerProvider;

  public PaginablePresenter_MembersInjector(Provider<EventBus> mBusProvider,
      Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {
    // Asserts apply only with assertions enabled. Otherwise a null provider is kept until its get
    // call in injectMembers.
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
    assert mDatabaseManagerProvider != null;
    this.mDatabaseManagerProvider = mDatabaseManagerProvider;
  }

  /**
   * Takes the same three providers as the constructor, in the same order, and adds nothing. The
   * three type parameters are inferred at the call site.
   */
  public static <VIEW extends PaginableContentView<? super PAGINATING_CONTENT, ? super T>, T extends ContentItem, PAGINATING_CONTENT extends PaginablePresentation<?>> MembersInjector<PaginablePresenter<VIEW, T, PAGINATING_CONTENT>> create(
      Provider<EventBus> mBusProvider, Provider<ApiManager> mApiManagerProvider,
      Provider<DatabaseManager> mDatabaseManagerProvider) {
    return new PaginablePresenter_MembersInjector<VIEW, T, PAGINATING_CONTENT>(mBusProvider, mApiManagerProvider, mDatabaseManagerProvider);
  }

  @Override
  public void injectMembers(PaginablePresenter<VIEW, T, PAGINATING_CONTENT> instance) {
    // A null presenter throws before any provider is asked, so nothing is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenter_MembersInjector.injectEventBus(instance, mBusProvider.get());
    BasePresenter_MembersInjector.injectApiManager(instance, mApiManagerProvider.get());
    // Unlike the two direct assignments above, mDatabaseManager is set through
    // ContentPresenter_MembersInjector's helper, called only after mBus and mApiManager are set.
    ContentPresenter_MembersInjector.injectDatabaseManager(instance, mDatabaseManagerProvider.get());
  }
}
