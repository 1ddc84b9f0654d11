package com.fenbevex.android.foodnetwork.authorization;

import dagger.MembersInjector;

/**
 * Dagger members injector for AuthActivity. The AuthActivity that stands now is the Kotlin class, which takes
 * its collaborators from Koin and declares no injected fields, so there is nothing to write.
 */
public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  public AuthActivity_MembersInjector() {
  }

  public static MembersInjector<AuthActivity> create() {
    return new AuthActivity_MembersInjector();
  }

  @Override
  public void injectMembers(AuthActivity instance) {
  }
}
