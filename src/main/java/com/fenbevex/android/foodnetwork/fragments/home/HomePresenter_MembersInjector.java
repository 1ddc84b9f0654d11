/*
 * Sets HomePresenter's transformer field from one provider, taking one value from it per
 * injectMembers call. It touches no inherited fields.
 */
package com.fenbevex.android.foodnetwork.fragments.home;

import com.fenbevex.android.foodnetwork.models.dto.collection.home.HomeCollectionTransformer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<HomeCollectionTransformer> transformerProvider;

  public HomePresenter_MembersInjector(Provider<HomeCollectionTransformer> transformerProvider) {
    this.transformerProvider = transformerProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<HomeCollectionTransformer> transformerProvider) {
    return new HomePresenter_MembersInjector(transformerProvider);
  }

  /**
   * Writes the single field declared on HomePresenter. Base-class fields are left untouched.
   */
  @Override
  public void injectMembers(HomePresenter instance) {
    injectTransformer(instance, transformerProvider.get());
  }

  public static void injectTransformer(HomePresenter instance,
      HomeCollectionTransformer transformer) {
    instance.transformer = transformer;
  }
}
