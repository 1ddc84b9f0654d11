package com.fenbevex.android.foodnetwork.activities.dev;

import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperSettingsActivity_MembersInjector implements MembersInjector<DeveloperSettingsActivity> {
  private final Provider<DeveloperSettingsManager> developerSettingsManagerProvider;

  public DeveloperSettingsActivity_MembersInjector(Provider<DeveloperSettingsManager> developerSettingsManagerProvider) {
    this.developerSettingsManagerProvider = developerSettingsManagerProvider;
  }

  @Override
  public void injectMembers(DeveloperSettingsActivity instance) {
    injectDeveloperSettingsManager(instance, developerSettingsManagerProvider.get());
  }

  /**
   * Assigns the manager straight into the activity's field, which is why that field cannot be
   * private.
   */
  public static void injectDeveloperSettingsManager(DeveloperSettingsActivity instance,
      DeveloperSettingsManager developerSettingsManager) {
    instance.developerSettingsManager = developerSettingsManager;
  }
}
