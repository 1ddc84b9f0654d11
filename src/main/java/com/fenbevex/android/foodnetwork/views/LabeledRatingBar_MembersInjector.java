package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.ViewAttributeUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mViewAttributeUtils on a LabeledRatingBar from the provider, calling get() once per
 * injection.
 */
public final class LabeledRatingBar_MembersInjector implements MembersInjector<LabeledRatingBar> {
  
  private final Provider<ViewAttributeUtils> mViewAttributeUtilsProvider;

  public LabeledRatingBar_MembersInjector(Provider<ViewAttributeUtils> mViewAttributeUtilsProvider) {
    
    this.mViewAttributeUtilsProvider = mViewAttributeUtilsProvider;
  }

  public static MembersInjector<LabeledRatingBar> create(Provider<ViewAttributeUtils> mViewAttributeUtilsProvider) {
    
    return new LabeledRatingBar_MembersInjector(mViewAttributeUtilsProvider);
  }

  @Override 
  public void injectMembers(LabeledRatingBar labeledRatingBar) {
    injectMViewAttributeUtils(labeledRatingBar, mViewAttributeUtilsProvider.get());
  }

  public static void injectMViewAttributeUtils(LabeledRatingBar instance, ViewAttributeUtils mViewAttributeUtils) {
    instance.mViewAttributeUtils = mViewAttributeUtils;
  }
}
