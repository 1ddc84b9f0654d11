package com.fenbevex.android.foodnetwork.activities.splash;

import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SplashActivity. The platform constructs activities itself, so its
 * fields are filled here after construction rather than through a constructor.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<DeveloperSettingsManager> developerSettingsManagerProvider;

  private SplashActivity_MembersInjector(Provider<ImageUtils> imageUtilsProvider,
      Provider<DeveloperSettingsManager> developerSettingsManagerProvider) {
    this.imageUtilsProvider = imageUtilsProvider;
    this.developerSettingsManagerProvider = developerSettingsManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<ImageUtils> imageUtilsProvider,
      Provider<DeveloperSettingsManager> developerSettingsManagerProvider) {
    return new SplashActivity_MembersInjector(imageUtilsProvider, developerSettingsManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each provider is asked once per injection. Whether the activity gets a fresh or a shared
    // instance depends on how that provider is bound.
    injectImageUtils(instance, imageUtilsProvider.get());
    injectDeveloperSettingsManager(instance, developerSettingsManagerProvider.get());
  }

  /**
   * Static, so a component or a test can set this field directly without building the injector.
   */
  public static void injectImageUtils(SplashActivity instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectDeveloperSettingsManager(SplashActivity instance,
      DeveloperSettingsManager developerSettingsManager) {
    instance.developerSettingsManager = developerSettingsManager;
  }
}
