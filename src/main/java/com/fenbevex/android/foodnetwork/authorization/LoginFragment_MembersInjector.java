/*
 * Writes two collaborators straight into a LoginFragment's fields. The caller runs injectMembers
 * once the fragment exists, and each call pulls values from the providers, so the fragment gets
 * whatever scoping those providers apply.
 */
package com.fenbevex.android.foodnetwork.authorization;

import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LoginFragment's PresentationTextUtils and SnackBarUtils from the component's providers.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<PresentationTextUtils> presentationTextUtilsProvider;

  private final Provider<SnackBarUtils> snackBarUtilsProvider;

  public LoginFragment_MembersInjector(Provider<PresentationTextUtils> presentationTextUtilsProvider,
      Provider<SnackBarUtils> snackBarUtilsProvider) {
    this.presentationTextUtilsProvider = presentationTextUtilsProvider;
    this.snackBarUtilsProvider = snackBarUtilsProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Each provider's get runs at injection time, not when the injector is constructed.
    injectPresentationTextUtils(instance, presentationTextUtilsProvider.get());
    injectSnackBarUtils(instance, snackBarUtilsProvider.get());
  }

  public static void injectPresentationTextUtils(LoginFragment instance,
      PresentationTextUtils presentationTextUtils) {
    // Direct field assignment needs these LoginFragment fields to be visible within this package,
    // so making them private breaks this injector.
    instance.mPresentationTextUtils = presentationTextUtils;
  }

  public static void injectSnackBarUtils(LoginFragment instance, SnackBarUtils snackBarUtils) {
    instance.snackBarUtils = snackBarUtils;
  }
}
