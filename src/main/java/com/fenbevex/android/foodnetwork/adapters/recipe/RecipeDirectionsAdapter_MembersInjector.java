/*
 * Injects three dependencies into a RecipeDirectionsAdapter under Dagger's MembersInjector
 * contract. The constructor stores one provider each for ListUtils, ViewUtils and SystemUtils.
 * injectMembers resolves each provider with get() and passes the ListUtils result to the base
 * adapter's injector and the other two to AdAdapter's injector.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import com.fenbevex.android.foodnetwork.adapters.AdAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDirectionsAdapter_MembersInjector implements MembersInjector<RecipeDirectionsAdapter> {
  private final Provider<ListUtils> mListUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  public RecipeDirectionsAdapter_MembersInjector(Provider<ListUtils> mListUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider, Provider<SystemUtils> mSystemUtilsProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when get() is called on it.
    assert mListUtilsProvider != null;
    this.mListUtilsProvider = mListUtilsProvider;
    assert mViewUtilsProvider != null;
    this.mViewUtilsProvider = mViewUtilsProvider;
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
  }

  public static MembersInjector<RecipeDirectionsAdapter> create(Provider<ListUtils> mListUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider, Provider<SystemUtils> mSystemUtilsProvider) {  
      return new RecipeDirectionsAdapter_MembersInjector(mListUtilsProvider, mViewUtilsProvider, mSystemUtilsProvider);
  }

  @Override
  public void injectMembers(RecipeDirectionsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called once per injection; whether it returns a new object depends on the
    // provider.
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, mListUtilsProvider.get());
    AdAdapter_MembersInjector.injectViewUtils(instance, mViewUtilsProvider.get());
    AdAdapter_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
  }
}
