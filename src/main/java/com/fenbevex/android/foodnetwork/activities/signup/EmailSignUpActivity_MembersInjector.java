/*
 * Sets the two utility fields declared on EmailSignUpActivity from their Providers, asking each
 * Provider once per injectMembers call, and touches no inherited field. The static setters assign
 * the activity's package-private fields directly, so this injector must stay in the same package.
 * presentationTextUtils is set first, then signUpUtils.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSignUpActivity_MembersInjector implements MembersInjector<EmailSignUpActivity> {
  private final Provider<PresentationTextUtils> presentationTextUtilsProvider;

  private final Provider<SignUpUtils> signUpUtilsProvider;

  public EmailSignUpActivity_MembersInjector(Provider<PresentationTextUtils> presentationTextUtilsProvider,
      Provider<SignUpUtils> signUpUtilsProvider) {
    this.presentationTextUtilsProvider = presentationTextUtilsProvider;
    this.signUpUtilsProvider = signUpUtilsProvider;
  }

  @Override
  public void injectMembers(EmailSignUpActivity instance) {
    injectPresentationTextUtils(instance, presentationTextUtilsProvider.get());
    injectSignUpUtils(instance, signUpUtilsProvider.get());
  }

  public static void injectPresentationTextUtils(EmailSignUpActivity instance,
      PresentationTextUtils presentationTextUtils) {
    instance.presentationTextUtils = presentationTextUtils;
  }

  public static void injectSignUpUtils(EmailSignUpActivity instance, SignUpUtils signUpUtils) {
    instance.signUpUtils = signUpUtils;
  }
}
