package com.fenbevex.android.foodnetwork.authorization;

import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;

import dagger.MembersInjector;

/**
 * Creates new PresentationTextUtils and SnackBarUtils on every injection, so two fragments never
 * share these helpers.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  @Override
  public void injectMembers(LoginFragment instance) {
    injectPresentationTextUtils(instance, new PresentationTextUtils());
    injectSnackBarUtils(instance, new SnackBarUtils());
  }

  /**
   * These static setters let a prepared instance be injected without going through injectMembers.
   */
  public static void injectPresentationTextUtils(LoginFragment instance,
      PresentationTextUtils presentationTextUtils) {
    instance.presentationTextUtils = presentationTextUtils;
  }

  public static void injectSnackBarUtils(LoginFragment instance, SnackBarUtils snackBarUtils) {
    instance.snackBarUtils = snackBarUtils;
  }
}
