package com.fenbevex.android.foodnetwork.activities.splash;

import dagger.MembersInjector;

/**
 * Dagger members injector for SplashActivity. The SplashActivity that stands now is the Kotlin class, which takes
 * its collaborators from Koin and declares no injected fields, so there is nothing to write.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  public SplashActivity_MembersInjector() {
  }

  public static MembersInjector<SplashActivity> create() {
    return new SplashActivity_MembersInjector();
  }

  @Override
  public void injectMembers(SplashActivity instance) {
  }
}
