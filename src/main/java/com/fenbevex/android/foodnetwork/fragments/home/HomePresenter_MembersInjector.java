package com.fenbevex.android.foodnetwork.fragments.home;

import com.fenbevex.android.foodnetwork.models.dto.collection.home.HomeCollectionTransformer;

import dagger.MembersInjector;

/**
 * Dagger injector that sets HomePresenter's collection transformer directly on the field.
 */
public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {

  public static void injectTransformer(HomePresenter instance,
      HomeCollectionTransformer transformer) {
    instance.transformer = transformer;
  }
}
