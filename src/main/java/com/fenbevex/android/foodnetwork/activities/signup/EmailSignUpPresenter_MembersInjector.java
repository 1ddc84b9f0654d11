package com.fenbevex.android.foodnetwork.activities.signup;

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import dagger.MembersInjector;

/**
 * Writes package-private fields directly. gigyaApiManager must be injected before onCreate, which
 * registers a listener on it.
 */
public final class EmailSignUpPresenter_MembersInjector implements MembersInjector<EmailSignUpPresenter> {
  public static void injectGigyaApiManager(EmailSignUpPresenter instance,
      GigyaAPIManager gigyaApiManager) {
    instance.gigyaApiManager = gigyaApiManager;
  }

  public static void injectSignUpUtils(EmailSignUpPresenter instance, SignUpUtils signUpUtils) {
    instance.signUpUtils = signUpUtils;
  }
}
