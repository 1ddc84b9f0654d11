/*
 * Dagger members injector for ShowChildPresenter, with the same four-step shape as
 * ShowsPresenter's: event bus and API manager go through BasePresenter's injector, the database
 * manager through ContentPresenter's, and then mTransformer is set directly. Only the transformer
 * type differs. Here it is RecipeCollectionTransformer, which matches the recipe collection pages
 * that ShowsChildFragment displays.
 */
package com.fenbevex.android.foodnetwork.fragments.shows.child;

import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ShowChildPresenter_MembersInjector implements MembersInjector<ShowChildPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<RecipeCollectionTransformer> transformerProvider;

  /**
   * Each provider has a different type, so mistakes in argument order are caught at compile time.
   */
  public ShowChildPresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<RecipeCollectionTransformer> transformerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.transformerProvider = transformerProvider;
  }

  public static MembersInjector<ShowChildPresenter> create(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<RecipeCollectionTransformer> transformerProvider) {
    return new ShowChildPresenter_MembersInjector(eventBusProvider, apiManagerProvider, databaseManagerProvider, transformerProvider);
  }

  @Override
  public void injectMembers(ShowChildPresenter instance) {
    // Every injectMembers call asks each provider for a value again; the bindings behind the
    // providers decide whether presenters share an instance.
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    injectTransformer(instance, transformerProvider.get());
  }

    /**
     * Public and static so a transformer can be set without a provider; the field must be visible
     * in this package for the assignment to compile.
     */
    public static void injectTransformer(ShowChildPresenter instance, RecipeCollectionTransformer transformer) {
        instance.mTransformer = transformer;
    }

}
