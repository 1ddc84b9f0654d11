/*
 * A Dagger members injector that fills GridRecyclerView's package-private ViewUtils, DensityUtils
 * and ListUtils fields from the providers it is given. injectMembers takes a value from each
 * provider and assigns it through the static setters. The ViewUtils field declared in
 * NestedRecyclerView is set through that class's injector first.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridRecyclerView_MembersInjector implements MembersInjector<GridRecyclerView>{
  
  private final Provider<ViewUtils> mViewUtilsProvider;
  
  private final Provider<DensityUtils> mDensityUtilsProvider;
  
  private final Provider<ListUtils> mListUtilsProvider;

  public GridRecyclerView_MembersInjector(Provider<ViewUtils> mViewUtilsProvider, Provider<DensityUtils> mDensityUtilsProvider, Provider<ListUtils> mListUtilsProvider) {
    
    this.mViewUtilsProvider = mViewUtilsProvider;
    
    this.mDensityUtilsProvider = mDensityUtilsProvider;
    
    this.mListUtilsProvider = mListUtilsProvider;
  }


  public static MembersInjector<GridRecyclerView> create(Provider<ViewUtils> mViewUtilsProvider, Provider<DensityUtils> mDensityUtilsProvider, Provider<ListUtils> mListUtilsProvider) {
    
    return new GridRecyclerView_MembersInjector(mViewUtilsProvider, mDensityUtilsProvider, mListUtilsProvider);
  }

  @Override
  public void injectMembers(GridRecyclerView gridRecyclerView) {
    // mViewUtilsProvider.get() is called twice here, so the superclass field and this class's
    // field share an instance only if the provider returns the same one each time.
    NestedRecyclerView_MembersInjector.injectMViewUtils(gridRecyclerView, mViewUtilsProvider.get());
  
    injectMViewUtils(gridRecyclerView, mViewUtilsProvider.get());
  
    injectMDensityUtils(gridRecyclerView, mDensityUtilsProvider.get());
  
    injectMListUtils(gridRecyclerView, mListUtilsProvider.get());
  }


   /**
    * Static so that injectors for subclasses can set this field directly.
    */
   public static void injectMViewUtils(GridRecyclerView instance, ViewUtils mViewUtils) {
    instance.mViewUtils = mViewUtils;
  }

   public static void injectMDensityUtils(GridRecyclerView instance, DensityUtils mDensityUtils) {
    instance.mDensityUtils = mDensityUtils;
  }

   public static void injectMListUtils(GridRecyclerView instance, ListUtils mListUtils) {
    instance.mListUtils = mListUtils;
  }
}
