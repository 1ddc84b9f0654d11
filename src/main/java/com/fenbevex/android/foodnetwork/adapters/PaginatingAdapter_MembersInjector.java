/*
 * Fills three dependencies of a PaginatingAdapter from stored providers. injectMembers fetches one
 * value from each provider and routes it to a static helper on a parent-class injector. ListUtils
 * goes through BaseRecyclerAdapter_MembersInjector, while ViewUtils and SystemUtils go through
 * AdAdapter_MembersInjector.
 */
package com.fenbevex.android.foodnetwork.adapters;

import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaginatingAdapter_MembersInjector implements MembersInjector<PaginatingAdapter> {
  private final Provider<ListUtils> mListUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  /**
   * Stores the providers without invoking them; the asserts guard against null only when
   * assertions are enabled.
   */
  public PaginatingAdapter_MembersInjector(Provider<ListUtils> mListUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<SystemUtils> mSystemUtilsProvider) {  
    assert mListUtilsProvider != null;
    this.mListUtilsProvider = mListUtilsProvider;
    assert mViewUtilsProvider != null;
    this.mViewUtilsProvider = mViewUtilsProvider;
    assert mSystemUtilsProvider != null;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
  }

  public static MembersInjector<PaginatingAdapter> create(Provider<ListUtils> mListUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider,
      Provider<SystemUtils> mSystemUtilsProvider) {  
    return new PaginatingAdapter_MembersInjector(mListUtilsProvider, mViewUtilsProvider, mSystemUtilsProvider);
  }

  /**
   * A null adapter is refused before any provider is read. After that, each get() runs once per
   * call, in the order list utils, view utils, system utils.
   */
  @Override
  public void injectMembers(PaginatingAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, mListUtilsProvider.get());
    AdAdapter_MembersInjector.injectViewUtils(instance, mViewUtilsProvider.get());
    AdAdapter_MembersInjector.injectSystemUtils(instance, mSystemUtilsProvider.get());
  }
}
