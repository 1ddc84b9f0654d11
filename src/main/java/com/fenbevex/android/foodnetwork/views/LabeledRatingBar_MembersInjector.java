package com.fenbevex.android.foodnetwork.views;

import dagger.MembersInjector;

/**
 * Dagger members injector for LabeledRatingBar. The LabeledRatingBar that stands now is the Kotlin
 * view, which takes its TextAttributeApplier from Koin when it is built and declares no injected
 * fields, so there is nothing to write.
 */
public final class LabeledRatingBar_MembersInjector implements MembersInjector<LabeledRatingBar> {

  public LabeledRatingBar_MembersInjector() {
  }

  public static MembersInjector<LabeledRatingBar> create() {
    return new LabeledRatingBar_MembersInjector();
  }

  @Override
  public void injectMembers(LabeledRatingBar labeledRatingBar) {
  }
}
