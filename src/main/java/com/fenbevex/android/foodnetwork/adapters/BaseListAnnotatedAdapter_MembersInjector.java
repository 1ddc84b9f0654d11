/*
 * Sets the ListUtils field of a BaseListAnnotatedAdapter from a provider, either through the
 * MembersInjector contract or through the static injectMListUtils helper.
 */
package com.fenbevex.android.foodnetwork.adapters;

import com.fenbevex.android.foodnetwork.util.ListUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListAnnotatedAdapter_MembersInjector implements MembersInjector<BaseListAnnotatedAdapter> {
  private final Provider<ListUtils> mListUtilsProvider;

  public BaseListAnnotatedAdapter_MembersInjector(Provider<ListUtils> mListUtilsProvider) {  
    assert mListUtilsProvider != null;
    this.mListUtilsProvider = mListUtilsProvider;
  }

  public static MembersInjector<BaseListAnnotatedAdapter> create(Provider<ListUtils> mListUtilsProvider) {  
    return new BaseListAnnotatedAdapter_MembersInjector(mListUtilsProvider);
  }

  /**
   * Rejects a null adapter, then writes the field directly; this works because mListUtils is
   * package-visible and this class shares the package.
   */
  @Override
  public void injectMembers(BaseListAnnotatedAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mListUtils = mListUtilsProvider.get();
  }

  /**
   * Calls get() on the provider passed in, not on a stored one, and has no null check of its own.
   */
  public static void injectMListUtils(BaseListAnnotatedAdapter instance, Provider<ListUtils> mListUtilsProvider) {
    instance.mListUtils = mListUtilsProvider.get();
  }
}
