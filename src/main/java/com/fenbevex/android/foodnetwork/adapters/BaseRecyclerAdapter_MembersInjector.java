/*
 * Dagger MembersInjector for BaseRecyclerAdapter: injectMembers takes a ListUtils from its
 * provider and assigns it to the adapter's listUtils field, which PaginatingAdapter reads in
 * addPage. The static injectListUtils sets that field directly.
 */
package com.fenbevex.android.foodnetwork.adapters;

import com.fenbevex.android.foodnetwork.util.ListUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseRecyclerAdapter_MembersInjector implements MembersInjector<BaseRecyclerAdapter> {
  private final Provider<ListUtils> listUtilsProvider;

  public BaseRecyclerAdapter_MembersInjector(Provider<ListUtils> listUtilsProvider) {
    this.listUtilsProvider = listUtilsProvider;
  }

  @Override
  public void injectMembers(BaseRecyclerAdapter instance) {
    injectListUtils(instance, listUtilsProvider.get());
  }

  public static void injectListUtils(BaseRecyclerAdapter instance, ListUtils listUtils) {
    instance.listUtils = listUtils;
  }
}
