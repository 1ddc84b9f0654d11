package com.fenbevex.android.foodnetwork.activities.recipe;

import dagger.MembersInjector;

/**
 * Dagger members injector for RecipeDetailActivity. The RecipeDetailActivity that stands now is the
 * Kotlin class, which takes its collaborators from Koin and declares no injected fields, so there
 * is nothing to write.
 */
public final class RecipeDetailActivity_MembersInjector implements MembersInjector<RecipeDetailActivity> {
  public RecipeDetailActivity_MembersInjector() {
  }

  public static MembersInjector<RecipeDetailActivity> create() {
    return new RecipeDetailActivity_MembersInjector();
  }

  @Override
  public void injectMembers(RecipeDetailActivity instance) {
  }
}
