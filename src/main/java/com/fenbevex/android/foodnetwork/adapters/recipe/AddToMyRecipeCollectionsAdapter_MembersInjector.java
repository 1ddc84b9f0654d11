/*
 * Supplies the ListUtils dependency to an AddToMyRecipeCollectionsAdapter through Dagger's
 * MembersInjector contract. The provider is stored at construction, and injectMembers hands it on
 * to the base adapter's injector.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import com.fenbevex.android.foodnetwork.adapters.BaseListAnnotatedAdapter_MembersInjector;
import com.fenbevex.android.foodnetwork.util.ListUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddToMyRecipeCollectionsAdapter_MembersInjector implements MembersInjector<AddToMyRecipeCollectionsAdapter> {
  private final Provider<ListUtils> mListUtilsProvider;

  public AddToMyRecipeCollectionsAdapter_MembersInjector(Provider<ListUtils> mListUtilsProvider) {  
    // This check runs only when Java assertions are enabled.
    assert mListUtilsProvider != null;
    this.mListUtilsProvider = mListUtilsProvider;
  }

  public static MembersInjector<AddToMyRecipeCollectionsAdapter> create(Provider<ListUtils> mListUtilsProvider) {  
      return new AddToMyRecipeCollectionsAdapter_MembersInjector(mListUtilsProvider);
  }

  @Override
  public void injectMembers(AddToMyRecipeCollectionsAdapter instance) {
    if (instance == null) {
      // A null target fails at once with a message, rather than later inside the base injector.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseListAnnotatedAdapter_MembersInjector.injectMListUtils(instance, mListUtilsProvider);
  }
}
