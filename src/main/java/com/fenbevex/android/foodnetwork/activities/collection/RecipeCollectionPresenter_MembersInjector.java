/*
 * Writes all nine injected fields of a RecipeCollectionPresenter from their Providers.
 * injectMembers first fills the fields inherited from BasePresenter and ContentPresenter, using
 * those classes' static injector helpers. It then sets the six fields declared on
 * RecipeCollectionPresenter with this class's own helpers. Providers are kept rather than values,
 * so each injection asks them for values at that moment.
 */
package com.fenbevex.android.foodnetwork.activities.collection;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.share.ShareManager;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class RecipeCollectionPresenter_MembersInjector implements MembersInjector<RecipeCollectionPresenter> {
  /**
   * These providers feed inherited fields: eventBus and apiManager on BasePresenter, and the
   * database manager on ContentPresenter.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  /**
   * From here on, the providers feed fields declared on RecipeCollectionPresenter itself.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RecipeCollectionTransformer> recipeCollectionTransformerProvider;

  private final Provider<ShareManager> shareManagerProvider;

  private final Provider<SaveManager> saveManagerProvider;

  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  private final Provider<MyBoardsTransformer> myBoardsTransformerProvider;

  /**
   * Every Provider has a distinct type argument, so the compiler rejects arguments passed in the
   * wrong order.
   */
  public RecipeCollectionPresenter_MembersInjector(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<RecipeCollectionTransformer> recipeCollectionTransformerProvider, Provider<ShareManager> shareManagerProvider, Provider<SaveManager> saveManagerProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<MyBoardsTransformer> myBoardsTransformerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.recipeCollectionTransformerProvider = recipeCollectionTransformerProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.saveManagerProvider = saveManagerProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.myBoardsTransformerProvider = myBoardsTransformerProvider;
  }

  /**
   * Static factory that forwards to the constructor in the same argument order.
   */
  public static MembersInjector<RecipeCollectionPresenter> create(Provider<EventBus> eventBusProvider, Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<RecipeCollectionTransformer> recipeCollectionTransformerProvider, Provider<ShareManager> shareManagerProvider, Provider<SaveManager> saveManagerProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<MyBoardsTransformer> myBoardsTransformerProvider) {
    return new RecipeCollectionPresenter_MembersInjector(eventBusProvider, apiManagerProvider, databaseManagerProvider, analyticsManagerProvider, recipeCollectionTransformerProvider, shareManagerProvider, saveManagerProvider, configPresentationProviderProvider, myBoardsTransformerProvider);
  }

  @Override
  public void injectMembers(RecipeCollectionPresenter instance) {
    // The base injector sits in another package and is referenced by full name. Its public static
    // helper is what lets this class set BasePresenter's package-private eventBus.
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    com.fenbevex.android.foodnetwork.activities.base.BasePresenter_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    // Fills the field ContentPresenter declares, after the BasePresenter fields and before this
    // class's own.
    com.fenbevex.android.foodnetwork.fragments.ContentPresenter_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    // The presenter's own fields come next. createObservable needs apiManager and
    // recipeCollectionTransformer, and both are set by the end of this method.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectRecipeCollectionTransformer(instance, recipeCollectionTransformerProvider.get());
    injectShareManager(instance, shareManagerProvider.get());
    injectSaveManager(instance, saveManagerProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
    injectMyBoardsTransformer(instance, myBoardsTransformerProvider.get());
  }

  /**
   * Each helper is a plain field assignment, public and static so an injector for a subclass can
   * reuse it. The presenter's fields are protected or package-private, and both are writable here
   * because this injector shares the presenter's package.
   */
  public static void injectAnalyticsManager(RecipeCollectionPresenter instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectRecipeCollectionTransformer(RecipeCollectionPresenter instance, RecipeCollectionTransformer recipeCollectionTransformer) {
    instance.recipeCollectionTransformer = recipeCollectionTransformer;
  }

  public static void injectShareManager(RecipeCollectionPresenter instance, ShareManager shareManager) {
    instance.shareManager = shareManager;
  }

  public static void injectSaveManager(RecipeCollectionPresenter instance, SaveManager saveManager) {
    instance.saveManager = saveManager;
  }

  public static void injectConfigPresentationProvider(RecipeCollectionPresenter instance, ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }

  public static void injectMyBoardsTransformer(RecipeCollectionPresenter instance, MyBoardsTransformer myBoardsTransformer) {
    instance.myBoardsTransformer = myBoardsTransformer;
  }
}
