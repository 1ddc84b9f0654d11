/*
 * Dagger members injector for ShowsPresenter that takes one value from each of four providers on
 * every injectMembers call. The event bus and API manager are written through BasePresenter's
 * injector and the database manager through ContentPresenter's. The ShowsTransformer is set
 * directly on mTransformer, last.
 */
package com.fenbevex.android.foodnetwork.fragments.shows;

import com.fenbevex.android.foodnetwork.models.dto.collection.shows.ShowsTransformer;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ShowsPresenter_MembersInjector implements MembersInjector<ShowsPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<ShowsTransformer> transformerProvider;

  /**
   * The four provider types differ, so a misordered argument list does not compile.
   */
  public ShowsPresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<ShowsTransformer> transformerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.transformerProvider = transformerProvider;
  }

  /**
   * Wraps the constructor with the same argument order.
   */
  public static MembersInjector<ShowsPresenter> create(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<ShowsTransformer> transformerProvider) {
    return new ShowsPresenter_MembersInjector(eventBusProvider, apiManagerProvider, databaseManagerProvider, transformerProvider);
  }

  @Override
  public void injectMembers(ShowsPresenter instance) {
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    // If any earlier provider throws, mTransformer stays unset.
    injectTransformer(instance, transformerProvider.get());
  }

  /**
   * Sets mTransformer directly, which compiles because the field is visible within this package;
   * callers can use it to supply a transformer without a provider.
   */
  public static void injectTransformer(ShowsPresenter instance, ShowsTransformer transformer) {
    instance.mTransformer = transformer;
  }

}
