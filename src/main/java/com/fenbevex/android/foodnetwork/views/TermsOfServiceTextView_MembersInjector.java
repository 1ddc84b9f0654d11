package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the two package-visible fields of TermsOfServiceTextView directly. Making them private
 * or moving the class out of this package breaks these assignments.
 */
public final class TermsOfServiceTextView_MembersInjector implements MembersInjector<TermsOfServiceTextView> {
  private final Provider<PresentationTextUtils> mPresentationTextUtilsProvider;

  private final Provider<ConfigPresentationProvider> mConfigPresentationProvider;

  public TermsOfServiceTextView_MembersInjector(Provider<PresentationTextUtils> mPresentationTextUtilsProvider, Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    this.mPresentationTextUtilsProvider = mPresentationTextUtilsProvider;
    this.mConfigPresentationProvider = mConfigPresentationProvider;
  }

  public static MembersInjector<TermsOfServiceTextView> create(Provider<PresentationTextUtils> mPresentationTextUtilsProvider, Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
      return new TermsOfServiceTextView_MembersInjector(mPresentationTextUtilsProvider, mConfigPresentationProvider);
  }

  @Override
  public void injectMembers(TermsOfServiceTextView instance) {
    // PresentationTextUtils is set first, then ConfigPresentationProvider. Each provider is asked
    // exactly once per injectMembers call.
    injectMPresentationTextUtils(instance, mPresentationTextUtilsProvider.get());
    injectMConfigPresentationProvider(instance, mConfigPresentationProvider.get());
  }

  /**
   * The static setters let a single field be assigned with a given value, without going through a
   * provider.
   */
  public static void injectMPresentationTextUtils(TermsOfServiceTextView instance, PresentationTextUtils mPresentationTextUtils) {
    instance.mPresentationTextUtils = mPresentationTextUtils;
  }

  public static void injectMConfigPresentationProvider(TermsOfServiceTextView instance, ConfigPresentationProvider mConfigPresentationProvider) {
    instance.mConfigPresentationProvider = mConfigPresentationProvider;
  }
}
