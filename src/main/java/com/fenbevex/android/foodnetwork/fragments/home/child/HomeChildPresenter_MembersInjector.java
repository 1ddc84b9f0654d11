/*
 * Fills nine dependency fields of HomeChildPresenter from providers. The constructor stores the
 * providers, and injectMembers asks each one for an instance and writes it through a static
 * setter, in the constructor's order. Only these nine fields are set here; fields of the base
 * ContentPresenter, such as apiManager, are not touched.
 */
package com.fenbevex.android.foodnetwork.fragments.home.child;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.SavedImageUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.share.ShareManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeChildPresenter_MembersInjector
  implements MembersInjector<HomeChildPresenter>
{
  /**
   * Declared in the constructor's order, which differs from the field order in HomeChildPresenter;
   * that order only decides when each provider is called.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<HomeChildTransformer> homeChildTransformerProvider;
  private final Provider<SaveManager> saveManagerProvider;
  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;
  private final Provider<MyBoardsTransformer> myBoardsTransformerProvider;
  private final Provider<RecipeDetailTransformer> recipeDetailTransformerProvider;
  private final Provider<SavedImageUtils> savedImageUtilsProvider;
  private final Provider<ShareManager> shareManagerProvider;
  private final Provider<SessionUtils> sessionUtilsProvider;

  /**
   * Storing a provider calls nothing. Each get() happens during injectMembers, so a provider that
   * cannot yet supply its value fails there rather than here.
   */
  public HomeChildPresenter_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
                                            Provider<HomeChildTransformer> homeChildTransformerProvider,
                                            Provider<SaveManager> saveManagerProvider,
                                            Provider<ConfigPresentationProvider> configPresentationProviderProvider,
                                            Provider<MyBoardsTransformer> myBoardsTransformerProvider,
                                            Provider<RecipeDetailTransformer> recipeDetailTransformerProvider,
                                            Provider<SavedImageUtils> savedImageUtilsProvider,
                                            Provider<ShareManager> shareManagerProvider,
                                            Provider<SessionUtils> sessionUtilsProvider)
  {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.homeChildTransformerProvider = homeChildTransformerProvider;
    this.saveManagerProvider = saveManagerProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.myBoardsTransformerProvider = myBoardsTransformerProvider;
    this.recipeDetailTransformerProvider = recipeDetailTransformerProvider;
    this.savedImageUtilsProvider = savedImageUtilsProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.sessionUtilsProvider = sessionUtilsProvider;
  }

  /**
   * analyticsManager, like sessionUtils, is protected in HomeChildPresenter. Every tracking method
   * there reads it, so it must be set before any save callback fires.
   */
  public static void injectAnalyticsManager(HomeChildPresenter instance, AnalyticsManager analyticsManager)
  {
    instance.analyticsManager = analyticsManager;
  }
  
  /**
   * Read by transformPresentation, so it must be set before the stream from createObservable runs.
   */
  public static void injectHomeChildTransformer(HomeChildPresenter instance, HomeChildTransformer homeChildTransformer)
  {
    instance.homeChildTransformer = homeChildTransformer;
  }
  
  /**
   * Used by saveCard and handleSaveResult.
   */
  public static void injectSaveManager(HomeChildPresenter instance, SaveManager saveManager)
  {
    instance.saveManager = saveManager;
  }
  
  public static void injectConfigPresentationProvider(HomeChildPresenter instance, ConfigPresentationProvider configPresentationProvider)
  {
    instance.configPresentationProvider = configPresentationProvider;
  }
  
  public static void injectMyBoardsTransformer(HomeChildPresenter instance, MyBoardsTransformer myBoardsTransformer)
  {
    instance.myBoardsTransformer = myBoardsTransformer;
  }
  
  public static void injectRecipeDetailTransformer(HomeChildPresenter instance, RecipeDetailTransformer recipeDetailTransformer)
  {
    instance.recipeDetailTransformer = recipeDetailTransformer;
  }
  
  public static void injectSavedImageUtils(HomeChildPresenter instance, SavedImageUtils savedImageUtils)
  {
    instance.savedImageUtils = savedImageUtils;
  }
  
  /**
   * Read by saveItem when a share tap asks for share data.
   */
  public static void injectShareManager(HomeChildPresenter instance, ShareManager shareManager)
  {
    instance.shareManager = shareManager;
  }
  
  /**
   * Like every setter here, a plain assignment with no null check; a null value leaves the field
   * null.
   */
  public static void injectSessionUtils(HomeChildPresenter instance, SessionUtils sessionUtils)
  {
    instance.sessionUtils = sessionUtils;
  }
  
  /**
   * Each call replaces all nine fields with freshly fetched values, one get() per provider. No
   * field depends on another, so the order affects only when each provider is called.
   */
  public void injectMembers(HomeChildPresenter instance)
  {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectHomeChildTransformer(instance, homeChildTransformerProvider.get());
    injectSaveManager(instance, saveManagerProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
    injectMyBoardsTransformer(instance, myBoardsTransformerProvider.get());
    injectRecipeDetailTransformer(instance, recipeDetailTransformerProvider.get());
    injectSavedImageUtils(instance, savedImageUtilsProvider.get());
    injectShareManager(instance, shareManagerProvider.get());
    injectSessionUtils(instance, sessionUtilsProvider.get());
  }
}
