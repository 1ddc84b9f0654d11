package com.fenbevex.android.foodnetwork.activities.login;

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import dagger.MembersInjector;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * Assigns straight into package-visible fields; gigyaManager must be set before onCreate, which
   * uses it.
   */
  public static void injectGigyaManager(LoginPresenter instance, GigyaAPIManager gigyaManager) {
    instance.gigyaManager = gigyaManager;
  }

  public static void injectSignUpUtils(LoginPresenter instance, SignUpUtils signUpUtils) {
    instance.signUpUtils = signUpUtils;
  }
}
