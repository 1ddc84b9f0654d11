/*
 * A Dagger members injector that fills the chef adapter's injected fields. injectMembers first
 * sets listUtils, which is declared on BaseRecyclerAdapter, by calling that class's own injector.
 * It then sets this adapter's imageUtils. A value is read from each Provider on every call to
 * injectMembers.
 */
package com.fenbevex.android.foodnetwork.adapters.chef;

import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import javax.inject.Provider;

public final class ChefCollectionAdapter_MembersInjector implements MembersInjector<ChefCollectionAdapter> {
  private final Provider<ListUtils> listUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  public ChefCollectionAdapter_MembersInjector(Provider<ListUtils> listUtilsProvider, Provider<ImageUtils> imageUtilsProvider) {
    this.listUtilsProvider = listUtilsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  public static MembersInjector<ChefCollectionAdapter> create(Provider<ListUtils> listUtilsProvider, Provider<ImageUtils> imageUtilsProvider) {
    return new ChefCollectionAdapter_MembersInjector(listUtilsProvider, imageUtilsProvider);
  }

  @Override
  public void injectMembers(ChefCollectionAdapter instance) {
    // The inherited field is set before the subclass's own field, following the class hierarchy.
    com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter_MembersInjector.injectListUtils(instance, listUtilsProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
  }

  /**
   * This method is public and static so that other injectors can reuse it. It can write the
   * package-private field because it sits in the adapter's package.
   */
  public static void injectImageUtils(ChefCollectionAdapter instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
