/*
 * Builds FreeWheelTransformer objects for Dagger, each constructed with a DeveloperSettingsManager
 * pulled from the stored Provider when get() is called.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.freewheel;

import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeWheelTransformer_Factory implements Factory<FreeWheelTransformer> {
  /**
   * Held as a Provider so the DeveloperSettingsManager is resolved on each get() call rather than
   * once when the factory is created.
   */
  private final Provider<DeveloperSettingsManager> developerSettingsProvider;

  public FreeWheelTransformer_Factory(Provider<DeveloperSettingsManager> developerSettingsProvider) {
    this.developerSettingsProvider = developerSettingsProvider;
  }

  @Override
  public FreeWheelTransformer get() {
    return provideInstance(developerSettingsProvider);
  }

  public static FreeWheelTransformer provideInstance(
      Provider<DeveloperSettingsManager> developerSettingsProvider) {
    return new FreeWheelTransformer(developerSettingsProvider.get());
  }

  /**
   * Only wraps the provider; no transformer is built until get().
   */
  public static FreeWheelTransformer_Factory create(
      Provider<DeveloperSettingsManager> developerSettingsProvider) {
    return new FreeWheelTransformer_Factory(developerSettingsProvider);
  }

  /**
   * Constructs directly from a supplied DeveloperSettingsManager, bypassing the provider.
   */
  public static FreeWheelTransformer newFreeWheelTransformer(DeveloperSettingsManager manager) {
    return new FreeWheelTransformer(manager);
  }
}
