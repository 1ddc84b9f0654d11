/*
 * Fills a ChefsPresenter's dependency fields from four providers. injectMembers sets the event bus
 * and API manager through BasePresenter's static helpers, then the database manager through
 * ContentPresenter's helper, and last the presenter's own mTransformer. It takes one value from
 * each provider per call.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs;

import com.fenbevex.android.foodnetwork.models.dto.collection.chef.ChefsTransformer;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ChefsPresenter_MembersInjector implements MembersInjector<ChefsPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<ChefsTransformer> transformerProvider;

  public ChefsPresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<ChefsTransformer> transformerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.transformerProvider = transformerProvider;
  }

  public static MembersInjector<ChefsPresenter> create(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<ChefsTransformer> transformerProvider) {
    return new ChefsPresenter_MembersInjector(eventBusProvider, apiManagerProvider, databaseManagerProvider, transformerProvider);
  }

  /**
   * The order runs from the top base class down to ChefsPresenter, with the presenter-specific
   * transformer written after all the inherited fields.
   */
  @Override
  public void injectMembers(ChefsPresenter instance) {
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    injectTransformer(instance, transformerProvider.get());
  }

  /**
   * Assigns mTransformer directly with no check, so whatever the provider returns, null included,
   * is what the presenter gets.
   */
  public static void injectTransformer(ChefsPresenter instance, ChefsTransformer transformer) {
    instance.mTransformer = transformer;
  }
}
