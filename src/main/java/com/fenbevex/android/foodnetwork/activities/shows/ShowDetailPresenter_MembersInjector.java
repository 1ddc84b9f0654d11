/*
 * Fills a ShowDetailPresenter's injectable fields from five Providers, working from the top of the
 * hierarchy down. eventBus and apiManager go through BasePresenter_MembersInjector,
 * databaseManager through ContentPresenter_MembersInjector, then the presenter's own transformer
 * and eventTrackingManager are set. Each injectMembers call asks every Provider for one value.
 * createObservable needs apiManager, transformer and eventTrackingManager to be set by then.
 */
package com.fenbevex.android.foodnetwork.activities.shows;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail.ShowDetailTransformer;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ShowDetailPresenter_MembersInjector implements MembersInjector<ShowDetailPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<ShowDetailTransformer> transformerProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  /**
   * Only stores the Providers, and no value is requested until injectMembers runs.
   */
  public ShowDetailPresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<ShowDetailTransformer> transformerProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.transformerProvider = transformerProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  public static MembersInjector<ShowDetailPresenter> create(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<ShowDetailTransformer> transformerProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new ShowDetailPresenter_MembersInjector(eventBusProvider, apiManagerProvider, databaseManagerProvider, transformerProvider, eventTrackingManagerProvider);
  }

  @Override
  public void injectMembers(ShowDetailPresenter instance) {
    // BasePresenter fields come first, then the ContentPresenter field, so the presenter's own
    // fields are set last.
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    injectTransformer(instance, transformerProvider.get());
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
  }

  public static void injectTransformer(ShowDetailPresenter instance, ShowDetailTransformer transformer) {
    instance.transformer = transformer;
  }

  public static void injectEventTrackingManager(ShowDetailPresenter instance,
      EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
