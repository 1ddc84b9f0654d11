/*
 * Dagger members injector that writes the single PresentationTextUtils dependency into a
 * LoginActivity field.
 */
package com.fenbevex.android.foodnetwork.activities.login;

import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<PresentationTextUtils> presentationTextUtilsProvider;

  public LoginActivity_MembersInjector(Provider<PresentationTextUtils> presentationTextUtilsProvider) {
    this.presentationTextUtilsProvider = presentationTextUtilsProvider;
  }

  /**
   * The provider is asked once per call, so which instance arrives depends on how that provider is
   * scoped.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresentationTextUtils(instance, presentationTextUtilsProvider.get());
  }

  /**
   * Can be called alone to fill just this field.
   */
  public static void injectPresentationTextUtils(LoginActivity instance,
      PresentationTextUtils presentationTextUtils) {
    instance.presentationTextUtils = presentationTextUtils;
  }
}
