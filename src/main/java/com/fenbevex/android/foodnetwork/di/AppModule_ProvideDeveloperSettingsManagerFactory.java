/*
 * Supplies DeveloperSettingsManager instances. get hands the module and the three stored providers
 * to provideInstance. provideInstance pulls a DatabaseManager, an AppRestarter and a
 * SharedPreferencesUtils from those providers at that moment and passes them to
 * AppModule.provideDeveloperSettingsManager. The factory keeps no instance, so every get call asks
 * the providers and the module again; any sharing of one manager rests with the module or with how
 * this factory is used. A null result from the module stops at checkNotNull with a
 * NullPointerException carrying the message shown, rather than reaching the injection site.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;
import com.fenbevex.android.foodnetwork.util.dev.AppRestarter;
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeveloperSettingsManagerFactory implements Factory<DeveloperSettingsManager> {
  private final AppModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<AppRestarter> appRestarterProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public AppModule_ProvideDeveloperSettingsManagerFactory(
      AppModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<AppRestarter> appRestarterProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.module = module;
    this.databaseManagerProvider = databaseManagerProvider;
    this.appRestarterProvider = appRestarterProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override
  public DeveloperSettingsManager get() {
    return provideInstance(module, databaseManagerProvider, appRestarterProvider, sharedPreferencesUtilsProvider);
  }

  public static DeveloperSettingsManager provideInstance(
      AppModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<AppRestarter> appRestarterProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    // The three get calls run left to right, so the providers are asked in argument order, and a
    // failure in any of them aborts before the module is called.
    return proxyProvideDeveloperSettingsManager(
        module,
        databaseManagerProvider.get(),
        appRestarterProvider.get(),
        sharedPreferencesUtilsProvider.get());
  }

  public static AppModule_ProvideDeveloperSettingsManagerFactory create(
      AppModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<AppRestarter> appRestarterProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new AppModule_ProvideDeveloperSettingsManagerFactory(
        module, databaseManagerProvider, appRestarterProvider, sharedPreferencesUtilsProvider);
  }

  public static DeveloperSettingsManager proxyProvideDeveloperSettingsManager(
      AppModule module,
      DatabaseManager databaseManager,
      AppRestarter appRestarter,
      SharedPreferencesUtils sharedPreferencesUtils) {
    // checkNotNull returns its first argument unchanged when it is non-null, so callers receive
    // the module's object itself.
    return Preconditions.checkNotNull(
        module.provideDeveloperSettingsManager(databaseManager, appRestarter, sharedPreferencesUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
