/*
 * Copies an EventTrackingManager into SignUpFragment's eventTrackingManager field. The constructor
 * or create stores the Provider, and injectMembers calls get() on it once per call and passes the
 * value to the static injectEventTrackingManager, which code already holding an instance can also
 * call directly.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.signup;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public SignUpFragment_MembersInjector(Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  public static MembersInjector<SignUpFragment> create(Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new SignUpFragment_MembersInjector(eventTrackingManagerProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
  }

  /**
   * Plain field write with no checks, so a null argument leaves the field null.
   */
  public static void injectEventTrackingManager(SignUpFragment instance,
      EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
