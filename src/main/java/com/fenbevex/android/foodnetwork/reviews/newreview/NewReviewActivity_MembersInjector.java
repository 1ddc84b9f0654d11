/*
 * Assigns NewReviewActivity's viewUtils field from the provider given at construction.
 * injectMembers reads the provider, while the static injectViewUtils lets a caller assign an
 * instance it already holds.
 */
package com.fenbevex.android.foodnetwork.reviews.newreview;

import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewReviewActivity_MembersInjector implements MembersInjector<NewReviewActivity> {
  @Override
  public void injectMembers(NewReviewActivity instance) {
    injectViewUtils(instance, viewUtilsProvider.get());
  }

  private final Provider<ViewUtils> viewUtilsProvider;

  public NewReviewActivity_MembersInjector(Provider<ViewUtils> viewUtilsProvider) {
    this.viewUtilsProvider = viewUtilsProvider;
  }

  public static void injectViewUtils(NewReviewActivity instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }
}
