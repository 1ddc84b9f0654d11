/*
 * Sets GoogleSignUpActivity's systemUtils2 and gigyaApiManager from their Providers, asking each
 * Provider once per injectMembers call. Despite its name, injectSystemUtils writes systemUtils2
 * and not the inherited systemUtils, and the activity's Marshmallow check reads this field.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.util.SystemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleSignUpActivity_MembersInjector implements MembersInjector<GoogleSignUpActivity> {
  private final Provider<SystemUtils> systemUtils2Provider;

  private final Provider<GigyaAPIManager> gigyaApiManagerProvider;

  public GoogleSignUpActivity_MembersInjector(Provider<SystemUtils> systemUtils2Provider,
      Provider<GigyaAPIManager> gigyaApiManagerProvider) {
    this.systemUtils2Provider = systemUtils2Provider;
    this.gigyaApiManagerProvider = gigyaApiManagerProvider;
  }

  /**
   * Both fields must be set before onPostCreate, which can read either of them.
   */
  @Override
  public void injectMembers(GoogleSignUpActivity instance) {
    injectSystemUtils(instance, systemUtils2Provider.get());
    injectGigyaApiManager(instance, gigyaApiManagerProvider.get());
  }

  public static void injectSystemUtils(GoogleSignUpActivity instance, SystemUtils systemUtils2) {
    instance.systemUtils2 = systemUtils2;
  }

  public static void injectGigyaApiManager(GoogleSignUpActivity instance,
      GigyaAPIManager gigyaApiManager) {
    instance.gigyaApiManager = gigyaApiManager;
  }
}
