package com.fenbevex.android.foodnetwork.fragments.chefs;

import com.fenbevex.android.foodnetwork.models.dto.collection.chef.ChefsTransformer;

import dagger.MembersInjector;

/**
 * Dagger field injector that sets the chefs transformer on the presenter, with no null check.
 */
public final class ChefsPresenter_MembersInjector implements MembersInjector<ChefsPresenter> {

  public static void injectTransformer(ChefsPresenter instance, ChefsTransformer transformer) {
    instance.mTransformer = transformer;
  }
}
