/*
 * Supplies the SearchCriteriaInteractor that SearchModule provides to the dependency graph. get(),
 * provideSearchState() and provideSearchStateFor() all end in proxyProvideSearchState$app_release,
 * which asks the module for a value on every call and keeps nothing between calls.
 */
package com.fenbevex.android.foodnetwork.activities.search.di;

import com.fenbevex.android.foodnetwork.activities.search.SearchCriteriaInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchState$app_releaseFactory implements Factory {
  private final SearchModule module;

  public SearchModule_ProvideSearchState$app_releaseFactory(SearchModule module) {
    this.module = module;
  }

  public SearchCriteriaInteractor provideSearchState() {
    return provideSearchStateFor(module);
  }

  public static SearchCriteriaInteractor provideSearchStateFor(SearchModule instance) {
    return proxyProvideSearchState$app_release(instance);
  }

  public static SearchModule_ProvideSearchState$app_releaseFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchState$app_releaseFactory(module);
  }

  public static SearchCriteriaInteractor proxyProvideSearchState$app_release(SearchModule instance) {
    // Preconditions.checkNotNull throws with this message when the module returns null, so a null
    // interactor fails here instead of wherever it is first used.
    return Preconditions.checkNotNull(instance.provideSearchCriteriaInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideSearchState();
  }
}
