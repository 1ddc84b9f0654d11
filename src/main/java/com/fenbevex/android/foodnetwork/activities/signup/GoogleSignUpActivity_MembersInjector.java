package com.fenbevex.android.foodnetwork.activities.signup;

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.util.SystemUtils;

import dagger.MembersInjector;

/**
 * Assigns package-private fields directly. systemUtils2 is needed by the permission check and
 * gigyaApiManager by the provider login.
 */
public final class GoogleSignUpActivity_MembersInjector implements MembersInjector<GoogleSignUpActivity> {
  public static void injectSystemUtils(GoogleSignUpActivity instance, SystemUtils systemUtils2) {
    instance.systemUtils2 = systemUtils2;
  }

  public static void injectGigyaApiManager(GoogleSignUpActivity instance,
      GigyaAPIManager gigyaApiManager) {
    instance.gigyaApiManager = gigyaApiManager;
  }
}
