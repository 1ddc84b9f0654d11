/*
 * Fills a ContentPresenter's fields. injectMembers sets eventBus and apiManager through
 * BasePresenter_MembersInjector's static setters, then databaseManager through this class's own
 * setter, taking each value from its provider at call time. databaseManager is protected and
 * written directly, which works only because this class shares ContentPresenter's package. If
 * injection never runs, loadCachedItem throws a NullPointerException on the first load failure
 * instead of reading the cache.
 */
package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ContentPresenter_MembersInjector<
        VIEW extends ContentView, T extends ContentItemModel>
    implements MembersInjector<ContentPresenter<VIEW, T>> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public ContentPresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static <
        VIEW extends ContentView, T extends ContentItemModel> MembersInjector<ContentPresenter<VIEW, T>> create(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider) {
    return new ContentPresenter_MembersInjector<>(eventBusProvider, apiManagerProvider, databaseManagerProvider);
  }

  @Override
  public void injectMembers(ContentPresenter<VIEW, T> instance) {
    // BasePresenter_MembersInjector is named with its full package because it lives in another
    // package and is not imported.
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    injectDatabaseManager(instance, databaseManagerProvider.get());
  }

  public static <VIEW extends ContentView, T extends ContentItemModel>
      void injectDatabaseManager(
          ContentPresenter<VIEW, T> instance, DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }
}
