/*
 * A Dagger members injector that writes HeaderRecyclerView's ViewUtils and ViewAttributeUtils
 * fields from two providers. injectMembers takes one value from each provider and passes it to the
 * matching static setter. The view needs both fields set before its init() runs, because
 * setAttributes and setAdapter use them.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.ViewAttributeUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderRecyclerView_MembersInjector implements MembersInjector<HeaderRecyclerView> {
  
  private final Provider<ViewUtils> mViewUtilsProvider;
  
  private final Provider<ViewAttributeUtils> mViewAttributesUtilsProvider;

  public HeaderRecyclerView_MembersInjector(Provider<ViewUtils> mViewUtilsProvider, Provider<ViewAttributeUtils> mViewAttributesUtilsProvider) {
    
    this.mViewUtilsProvider = mViewUtilsProvider;
    
    this.mViewAttributesUtilsProvider = mViewAttributesUtilsProvider;
  }

  public static MembersInjector<HeaderRecyclerView> create(Provider<ViewUtils> mViewUtilsProvider, Provider<ViewAttributeUtils> mViewAttributesUtilsProvider) {
    
    return new HeaderRecyclerView_MembersInjector(mViewUtilsProvider, mViewAttributesUtilsProvider);
  }

  @Override 
  public void injectMembers(HeaderRecyclerView headerRecyclerView) {
    // Each call asks the provider again, so injecting two views gives them the same instance only
    // if the provider is scoped.
    injectMViewUtils(headerRecyclerView, mViewUtilsProvider.get());
  
    injectMViewAttributesUtils(headerRecyclerView, mViewAttributesUtilsProvider.get());
  }

  /**
   * Plain field writes that skip any null check; a null from a provider is stored as it is.
   */
  public static void injectMViewUtils(HeaderRecyclerView instance, ViewUtils mViewUtils) {
    instance.mViewUtils = mViewUtils;
  }

  public static void injectMViewAttributesUtils(HeaderRecyclerView instance, ViewAttributeUtils mViewAttributesUtils) {
    instance.mViewAttributesUtils = mViewAttributesUtils;
  }
}
