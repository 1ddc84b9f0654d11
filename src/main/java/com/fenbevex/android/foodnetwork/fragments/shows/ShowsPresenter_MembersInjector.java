package com.fenbevex.android.foodnetwork.fragments.shows;

import com.fenbevex.android.foodnetwork.models.dto.collection.shows.ShowsTransformer;

import dagger.MembersInjector;

public final class ShowsPresenter_MembersInjector implements MembersInjector<ShowsPresenter> {

  /**
   * Writes the presenter's transformer field directly, so the field must stay package-visible.
   */
  public static void injectTransformer(ShowsPresenter instance, ShowsTransformer transformer) {
    instance.transformer = transformer;
  }

}
