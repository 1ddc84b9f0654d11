/*
 * A Dagger members injector that fills ForgotPasswordPresenter's package-visible gigyaManager and
 * signUpUtils fields from two providers. injectMembers asks each provider for a value at the
 * moment of injection, in a fixed order. The static helpers let a caller set either field on its
 * own.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.password;

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.util.SignUpUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This is a {@link MembersInjector} implementation for {@link ForgotPasswordPresenter}.
 *
 * @see MembersInjector
 */
public final class ForgotPasswordPresenter_MembersInjector implements MembersInjector<ForgotPasswordPresenter> {

  private final Provider<GigyaAPIManager> gigyaManagerProvider;

  private final Provider<SignUpUtils> signUpUtilsProvider;

  public ForgotPasswordPresenter_MembersInjector(Provider<GigyaAPIManager> gigyaManagerProvider,
      Provider<SignUpUtils> signUpUtilsProvider) {
    this.gigyaManagerProvider = gigyaManagerProvider;
    this.signUpUtilsProvider = signUpUtilsProvider;
  }

  @Override
  public void injectMembers(final ForgotPasswordPresenter forgotPasswordPresenter) {

    // get() is called on every injection, so each presenter receives whatever its provider returns
    // at that time.
    injectGigyaManager(forgotPasswordPresenter, gigyaManagerProvider.get());
    injectSignUpUtils(forgotPasswordPresenter, signUpUtilsProvider.get());
  }

  public static void injectGigyaManager(ForgotPasswordPresenter instance,
      GigyaAPIManager gigyaManager) {
    instance.gigyaManager = gigyaManager;
  }

  public static void injectSignUpUtils(ForgotPasswordPresenter instance, SignUpUtils signUpUtils) {
    instance.signUpUtils = signUpUtils;
  }
}
