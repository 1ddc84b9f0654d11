package com.fenbevex.android.foodnetwork.activities.collection;

import dagger.MembersInjector;

/**
 * Dagger members injector for RecipeCollectionActivity. The RecipeCollectionActivity that stands now is the Kotlin class, which takes
 * its collaborators from Koin and declares no injected fields, so there is nothing to write.
 */
public final class RecipeCollectionActivity_MembersInjector implements MembersInjector<RecipeCollectionActivity> {
  public RecipeCollectionActivity_MembersInjector() {
  }

  public static MembersInjector<RecipeCollectionActivity> create() {
    return new RecipeCollectionActivity_MembersInjector();
  }

  @Override
  public void injectMembers(RecipeCollectionActivity instance) {
  }
}
