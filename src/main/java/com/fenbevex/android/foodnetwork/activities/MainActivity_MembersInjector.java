package com.fenbevex.android.foodnetwork.activities;

import dagger.MembersInjector;

/**
 * Dagger members injector for MainActivity. The MainActivity that stands now is the Kotlin class, which takes
 * its collaborators from Koin and declares no injected fields, so there is nothing to write.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public MainActivity_MembersInjector() {
  }

  public static MembersInjector<MainActivity> create() {
    return new MainActivity_MembersInjector();
  }

  @Override
  public void injectMembers(MainActivity instance) {
  }
}
