/*
 * Dagger members injector that fills LoginPresenter's gigyaManager and signUpUtils fields, asking
 * each provider once per injectMembers call. Both fields must be set before onCreate and login
 * run, because onCreate sets the manager's listener and login uses both. The static setters can
 * also fill a single field on their own.
 */
package com.fenbevex.android.foodnetwork.activities.login;

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<GigyaAPIManager> gigyaManagerProvider;

  private final Provider<SignUpUtils> signUpUtilsProvider;

  public LoginPresenter_MembersInjector(Provider<GigyaAPIManager> gigyaManagerProvider,
      Provider<SignUpUtils> signUpUtilsProvider) {
    this.gigyaManagerProvider = gigyaManagerProvider;
    this.signUpUtilsProvider = signUpUtilsProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectGigyaManager(instance, gigyaManagerProvider.get());
    injectSignUpUtils(instance, signUpUtilsProvider.get());
  }

  public static void injectGigyaManager(LoginPresenter instance, GigyaAPIManager gigyaManager) {
    instance.gigyaManager = gigyaManager;
  }

  public static void injectSignUpUtils(LoginPresenter instance, SignUpUtils signUpUtils) {
    instance.signUpUtils = signUpUtils;
  }
}
