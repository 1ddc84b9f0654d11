/*
 * Supplies NewReviewPresenter with its API manager, the repository of reviews on moderation and
 * the config presentation provider by writing three package-private fields. The constructor keeps
 * one provider per field. injectMembers pulls from each provider and hands the results to the
 * static setters, which callers can also use one at a time.
 */
package com.fenbevex.android.foodnetwork.reviews.newreview;

import com.fenbevex.android.foodnetwork.activities.recipe.ReviewsOnModerationRepository;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewReviewPresenter_MembersInjector implements MembersInjector<NewReviewPresenter> {
  @Override
  public void injectMembers(NewReviewPresenter instance) {
    // Fields are set in this order: API manager, repository, config provider. A provider that
    // throws leaves the later fields as they were.
    injectApiManager(instance, apiManagerProvider.get());
    injectReviewsOnModerationRepository(instance, reviewsOnModerationRepositoryProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProvider.get());
  }

  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<ReviewsOnModerationRepository> reviewsOnModerationRepositoryProvider;
  private final Provider<ConfigPresentationProvider> configPresentationProvider;

  /**
   * Stores the providers without calling them, so nothing is obtained until injectMembers runs.
   */
  public NewReviewPresenter_MembersInjector(Provider<ApiManager> apiManagerProvider,
      Provider<ReviewsOnModerationRepository> reviewsOnModerationRepositoryProvider,
      Provider<ConfigPresentationProvider> configPresentationProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.reviewsOnModerationRepositoryProvider = reviewsOnModerationRepositoryProvider;
    this.configPresentationProvider = configPresentationProvider;
  }

  public static void injectApiManager(NewReviewPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectReviewsOnModerationRepository(NewReviewPresenter instance, ReviewsOnModerationRepository reviewsOnModerationRepository) {
    instance.reviewsOnModerationRepository = reviewsOnModerationRepository;
  }

  public static void injectConfigPresentationProvider(NewReviewPresenter instance, ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }
}
