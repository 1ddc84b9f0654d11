package com.fenbevex.android.foodnetwork.activities.dev;

import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager;

import dagger.MembersInjector;

public final class DeveloperSettingsActivity_MembersInjector implements MembersInjector<DeveloperSettingsActivity> {
  /**
   * Assigns the manager straight into the activity's field, which is why that field cannot be
   * private.
   */
  public static void injectDeveloperSettingsManager(DeveloperSettingsActivity instance,
      DeveloperSettingsManager developerSettingsManager) {
    instance.developerSettingsManager = developerSettingsManager;
  }
}
