package com.fenbevex.android.foodnetwork.activities.dev;

import dagger.MembersInjector;

/**
 * Dagger members injector for DeveloperSettingsActivity. The activity that stands now is the Kotlin
 * class, which takes its settings manager from its view model (Koin) and declares no injected
 * fields, so there is nothing to write.
 */
public final class DeveloperSettingsActivity_MembersInjector implements MembersInjector<DeveloperSettingsActivity> {
  public DeveloperSettingsActivity_MembersInjector() {
  }

  public static MembersInjector<DeveloperSettingsActivity> create() {
    return new DeveloperSettingsActivity_MembersInjector();
  }

  @Override
  public void injectMembers(DeveloperSettingsActivity instance) {
  }
}
