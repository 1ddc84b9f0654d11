package com.fenbevex.android.foodnetwork.activities.login;

import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;

import dagger.MembersInjector;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Stores the helper that unregisterNetworkReceiver uses to make the sign-up text a link.
   */
  public static void injectPresentationTextUtils(LoginActivity instance,
      PresentationTextUtils presentationTextUtils) {
    instance.presentationTextUtils = presentationTextUtils;
  }
}
