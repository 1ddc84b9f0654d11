package com.fenbevex.android.foodnetwork.fragments.mystuff.signup;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;

import dagger.MembersInjector;

/**
 * Static setters for SignUpFragment's injected field. Each one writes the field directly, so the
 * field cannot be private.
 */
public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  /**
   * Assigns without a null check, so passing null clears any earlier value.
   */
  public static void injectEventTrackingManager(SignUpFragment instance,
      EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
