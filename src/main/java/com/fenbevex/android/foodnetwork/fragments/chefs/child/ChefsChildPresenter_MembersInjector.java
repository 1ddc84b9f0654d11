/*
 * Fills a ChefsChildPresenter's dependency fields from four providers. injectMembers sets the
 * event bus and API manager through BasePresenter's helpers, then the database manager through
 * ContentPresenter's helper, and last the presenter's own mTransformer, which here is a
 * RecipeCollectionTransformer. One value is taken from each provider per call.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs.child;

import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ChefsChildPresenter_MembersInjector implements MembersInjector<ChefsChildPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<RecipeCollectionTransformer> transformerProvider;

  public ChefsChildPresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<RecipeCollectionTransformer> transformerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.transformerProvider = transformerProvider;
  }

  public static MembersInjector<ChefsChildPresenter> create(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<RecipeCollectionTransformer> transformerProvider) {
    return new ChefsChildPresenter_MembersInjector(eventBusProvider, apiManagerProvider, databaseManagerProvider, transformerProvider);
  }

  /**
   * Inherited fields are written before the presenter's own transformer, in the same order
   * ChefsPresenter_MembersInjector uses.
   */
  @Override
  public void injectMembers(ChefsChildPresenter instance) {
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    injectTransformer(instance, transformerProvider.get());
  }

  /**
   * A direct assignment with no null check. It is public and static so it can be called apart from
   * injectMembers.
   */
  public static void injectTransformer(
      ChefsChildPresenter instance, RecipeCollectionTransformer transformer) {
    instance.mTransformer = transformer;
  }
}
