/*
 * Sets EmailSignUpPresenter's GigyaAPIManager and SignUpUtils fields from their Providers, calling
 * get() once on each Provider per injectMembers call, and leaves inherited presenter fields alone.
 * The static setters write the presenter's package-visible fields directly.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSignUpPresenter_MembersInjector implements MembersInjector<EmailSignUpPresenter> {
  private final Provider<GigyaAPIManager> gigyaApiManagerProvider;

  private final Provider<SignUpUtils> signUpUtilsProvider;

  public EmailSignUpPresenter_MembersInjector(Provider<GigyaAPIManager> gigyaApiManagerProvider,
      Provider<SignUpUtils> signUpUtilsProvider) {
    this.gigyaApiManagerProvider = gigyaApiManagerProvider;
    this.signUpUtilsProvider = signUpUtilsProvider;
  }

  /**
   * gigyaApiManager must be set before the presenter's onCreate runs, because onCreate registers
   * its listener on it.
   */
  @Override
  public void injectMembers(EmailSignUpPresenter instance) {
    injectGigyaApiManager(instance, gigyaApiManagerProvider.get());
    injectSignUpUtils(instance, signUpUtilsProvider.get());
  }

  public static void injectGigyaApiManager(EmailSignUpPresenter instance,
      GigyaAPIManager gigyaApiManager) {
    instance.gigyaApiManager = gigyaApiManager;
  }

  public static void injectSignUpUtils(EmailSignUpPresenter instance, SignUpUtils signUpUtils) {
    instance.signUpUtils = signUpUtils;
  }
}
