/*
 * Fills the injectable fields of an already built ConfigPresentationProvider from five providers:
 * the Android Context, ApiManager, DatabaseManager, ConfigTransformer and
 * DeveloperSettingsManager. injectMembers() resolves each provider once per call and hands the
 * value to a matching static setter. That setter writes the field directly, so these fields stay
 * unset from construction until injection runs on the instance.
 */
package com.fenbevex.android.foodnetwork.models.dto.config;

import android.content.Context;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigPresentationProvider_MembersInjector implements MembersInjector<ConfigPresentationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<ConfigTransformer> transformerProvider;

  private final Provider<DeveloperSettingsManager> developerSettingsManagerProvider;

  /**
   * Stores the providers without resolving them; a null provider fails, with a
   * NullPointerException, only when injectMembers() calls it.
   */
  public ConfigPresentationProvider_MembersInjector(Provider<Context> contextProvider,
      Provider<ApiManager> apiManagerProvider, Provider<DatabaseManager> databaseManagerProvider,
      Provider<ConfigTransformer> transformerProvider,
      Provider<DeveloperSettingsManager> developerSettingsManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.transformerProvider = transformerProvider;
    this.developerSettingsManagerProvider = developerSettingsManagerProvider;
  }

  public static MembersInjector<ConfigPresentationProvider> create(
      Provider<Context> contextProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ConfigTransformer> transformerProvider,
      Provider<DeveloperSettingsManager> developerSettingsManagerProvider) {
    return new ConfigPresentationProvider_MembersInjector(contextProvider, apiManagerProvider, databaseManagerProvider, transformerProvider, developerSettingsManagerProvider);
  }

  /**
   * Resolves and assigns in a fixed order, context first and developer settings last. If a
   * provider throws, the fields set before it keep their values and the later ones stay unset.
   * Whether repeated calls receive new objects depends on how each provider is bound.
   */
  @Override
  public void injectMembers(ConfigPresentationProvider instance) {
    injectContext(instance, contextProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectDatabaseManager(instance, databaseManagerProvider.get());
    injectTransformer(instance, transformerProvider.get());
    injectDeveloperSettingsManager(instance, developerSettingsManagerProvider.get());
  }

  /**
   * Each static setter writes a field of ConfigPresentationProvider directly, so those fields must
   * not be private. A null argument is stored as is, with no check.
   */
  public static void injectContext(ConfigPresentationProvider instance, Context context) {
    instance.context = context;
  }

  public static void injectApiManager(ConfigPresentationProvider instance,
      ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectDatabaseManager(ConfigPresentationProvider instance,
      DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  public static void injectTransformer(ConfigPresentationProvider instance,
      ConfigTransformer transformer) {
    instance.transformer = transformer;
  }

  public static void injectDeveloperSettingsManager(ConfigPresentationProvider instance,
      DeveloperSettingsManager developerSettingsManager) {
    instance.developerSettingsManager = developerSettingsManager;
  }
}
