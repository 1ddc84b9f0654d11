/*
 * Writes VideoPlayerPresenter's nine collaborators into its package-visible fields, one
 * javax.inject Provider per field. create keeps the providers. injectMembers calls get on each
 * provider in a fixed order, analytics first and the video details transformer last, and passes
 * each result to a public static setter. The presenter reads configPresentationProvider and
 * context in loadContentObservable, so injection must finish before that call. Each injectMembers
 * call asks every provider again, so whether instances are shared depends on the providers, not on
 * this class.
 */
package com.fenbevex.android.foodnetwork.activities.video;

import android.content.Context;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoDetailsPresentationTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.share.ShareManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerPresenter_MembersInjector
    implements MembersInjector<VideoPlayerPresenter> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<MyBoardsTransformer> myBoardsTransformerProvider;
  private final Provider<EventTrackingManager> eventTrackingManagerProvider;
  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RecipeDetailTransformer> recipeDetailTransformerProvider;
  private final Provider<SaveManager> saveManagerProvider;
  private final Provider<ShareManager> shareManagerProvider;
  private final Provider<VideoDetailsPresentationTransformer> videoDetailsTransformerProvider;

  /**
   * Private, so create is the only way in. The providers are stored as given, with no null checks.
   */
  private VideoPlayerPresenter_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyBoardsTransformer> myBoardsTransformerProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider,
      Provider<ConfigPresentationProvider> configPresentationProviderProvider,
      Provider<Context> contextProvider,
      Provider<RecipeDetailTransformer> recipeDetailTransformerProvider,
      Provider<SaveManager> saveManagerProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<VideoDetailsPresentationTransformer> videoDetailsTransformerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.myBoardsTransformerProvider = myBoardsTransformerProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.contextProvider = contextProvider;
    this.recipeDetailTransformerProvider = recipeDetailTransformerProvider;
    this.saveManagerProvider = saveManagerProvider;
    this.shareManagerProvider = shareManagerProvider;
    this.videoDetailsTransformerProvider = videoDetailsTransformerProvider;
  }

  public static MembersInjector<VideoPlayerPresenter> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MyBoardsTransformer> myBoardsTransformerProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider,
      Provider<ConfigPresentationProvider> configPresentationProviderProvider,
      Provider<Context> contextProvider,
      Provider<RecipeDetailTransformer> recipeDetailTransformerProvider,
      Provider<SaveManager> saveManagerProvider,
      Provider<ShareManager> shareManagerProvider,
      Provider<VideoDetailsPresentationTransformer> videoDetailsTransformerProvider) {
    return new VideoPlayerPresenter_MembersInjector(analyticsManagerProvider,
        myBoardsTransformerProvider, eventTrackingManagerProvider,
        configPresentationProviderProvider, contextProvider, recipeDetailTransformerProvider,
        saveManagerProvider, shareManagerProvider, videoDetailsTransformerProvider);
  }

  /**
   * The order follows the constructor parameters. If one get throws, the setters above it have
   * already run and those below it have not.
   */
  @Override
  public void injectMembers(VideoPlayerPresenter instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMyBoardsTransformer(instance, myBoardsTransformerProvider.get());
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
    injectContext(instance, contextProvider.get());
    injectRecipeDetailTransformer(instance, recipeDetailTransformerProvider.get());
    injectSaveManager(instance, saveManagerProvider.get());
    injectShareManager(instance, shareManagerProvider.get());
    injectVideoDetailsTransformer(instance, videoDetailsTransformerProvider.get());
  }

  public static void injectAnalyticsManager(VideoPlayerPresenter instance,
      AnalyticsManager analyticsManager) {
    // analyticsManager is protected on the presenter; this assignment works because the injector
    // shares its package.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectMyBoardsTransformer(VideoPlayerPresenter instance,
      MyBoardsTransformer myBoardsTransformer) {
    instance.myBoardsTransformer = myBoardsTransformer;
  }

  public static void injectEventTrackingManager(VideoPlayerPresenter instance,
      EventTrackingManager eventTrackingManager) {
    // Fills eventTrackingManager, which handles trackAdLoaded and the full-video event.
    instance.eventTrackingManager = eventTrackingManager;
  }

  public static void injectConfigPresentationProvider(VideoPlayerPresenter instance,
      ConfigPresentationProvider configPresentationProvider) {
    // loadContentObservable needs this to read the FreeWheel settings.
    instance.configPresentationProvider = configPresentationProvider;
  }

  public static void injectContext(VideoPlayerPresenter instance, Context context) {
    // This context is what AdManager.getInstance receives in loadContentObservable.
    instance.context = context;
  }

  public static void injectRecipeDetailTransformer(VideoPlayerPresenter instance,
      RecipeDetailTransformer recipeDetailTransformer) {
    instance.recipeDetailTransformer = recipeDetailTransformer;
  }

  public static void injectSaveManager(VideoPlayerPresenter instance, SaveManager saveManager) {
    // SaveManager backs both saveVideo and removeSave.
    instance.saveManager = saveManager;
  }

  public static void injectShareManager(VideoPlayerPresenter instance, ShareManager shareManager) {
    // ShareManager builds the share bundle in shareVideo.
    instance.shareManager = shareManager;
  }

  public static void injectVideoDetailsTransformer(VideoPlayerPresenter instance,
      VideoDetailsPresentationTransformer videoDetailsTransformer) {
    // Fills the transformer that fetchVideoDetails uses to map a collection, for both loading and
    // sharing.
    instance.videoDetailsTransformer = videoDetailsTransformer;
  }
}
