/*
 * Builds ReviewBlockManager objects in two steps. The database manager goes in through the
 * constructor, then the API manager, both review transformers and the moderation repository are
 * written in through ReviewBlockManager_MembersInjector. get() delegates to createWithProviders,
 * which asks each provider once per build and always constructs a new manager. Whether the
 * collaborators are shared therefore depends on the providers. newInstance runs only the
 * constructor.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewBlockManager_Factory implements Factory<ReviewBlockManager> {
  /**
   * Providers are held rather than their values, so each get() asks them again.
   */
  private Provider<DatabaseManager> databaseManagerProvider;

  private Provider<ApiManager> apiManagerProvider;

  private Provider<RecipeReviewsTransformer> recipeReviewsTransformerProvider;

  private Provider<RecipeReviewItemTransformer> recipeReviewItemTransformerProvider;

  private Provider<ReviewsOnModerationRepository> moderationRepositoryProvider;

  public ReviewBlockManager_Factory(Provider<DatabaseManager> databaseManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<RecipeReviewsTransformer> recipeReviewsTransformerProvider,
      Provider<RecipeReviewItemTransformer> recipeReviewItemTransformerProvider,
      Provider<ReviewsOnModerationRepository> moderationRepositoryProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.recipeReviewsTransformerProvider = recipeReviewsTransformerProvider;
    this.recipeReviewItemTransformerProvider = recipeReviewItemTransformerProvider;
    this.moderationRepositoryProvider = moderationRepositoryProvider;
  }

  @Override
  public ReviewBlockManager get() {
    return createWithProviders(
        databaseManagerProvider,
        apiManagerProvider,
        recipeReviewsTransformerProvider,
        recipeReviewItemTransformerProvider,
        moderationRepositoryProvider);
  }

  public static ReviewBlockManager createWithProviders(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<RecipeReviewsTransformer> recipeReviewsTransformerProvider,
      Provider<RecipeReviewItemTransformer> recipeReviewItemTransformerProvider,
      Provider<ReviewsOnModerationRepository> moderationRepositoryProvider) {
    // The constructor runs before any setter, so ReviewBlockManager's constructor cannot rely on
    // the four fields set below.
    ReviewBlockManager
        instance = new ReviewBlockManager(
            databaseManagerProvider.get());
    ReviewBlockManager_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    ReviewBlockManager_MembersInjector.injectRecipeReviewsTransformer(instance, recipeReviewsTransformerProvider.get());
    ReviewBlockManager_MembersInjector.injectRecipeReviewItemTransformer(instance, recipeReviewItemTransformerProvider.get());
    ReviewBlockManager_MembersInjector.injectModerationRepository(instance, moderationRepositoryProvider.get());
    return instance;
  }

  /**
   * Returns a manager with only the database manager set. apiManager, both transformers and
   * reviewsOnModerationRepository stay unset until the matching setters are called.
   */
  public static ReviewBlockManager newInstance(DatabaseManager databaseManager) {
    return new ReviewBlockManager(databaseManager);
  }
}
