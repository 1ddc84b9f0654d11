/*
 * A Dagger members injector that sets HighlightTextView's DensityUtils field from one provider.
 * injectMembers takes a value from the provider and writes it through the static setter.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.DensityUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HighlightTextView_MembersInjector implements MembersInjector<HighlightTextView> {
  
  private final Provider<DensityUtils> mDensityUtilsProvider;

  public HighlightTextView_MembersInjector(Provider<DensityUtils> mDensityUtilsProvider) {
    
    this.mDensityUtilsProvider = mDensityUtilsProvider;
  }

  public static MembersInjector<HighlightTextView> create(Provider<DensityUtils> mDensityUtilsProvider) {
    
    return new HighlightTextView_MembersInjector(mDensityUtilsProvider);
  }

  @Override 
  public void injectMembers(HighlightTextView highlightTextView) {
    injectMDensityUtils(highlightTextView, mDensityUtilsProvider.get());
  }

  public static void injectMDensityUtils(HighlightTextView instance, DensityUtils mDensityUtils) {
    instance.mDensityUtils = mDensityUtils;
  }
}
