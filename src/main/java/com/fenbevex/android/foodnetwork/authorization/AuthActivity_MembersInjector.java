package com.fenbevex.android.foodnetwork.authorization;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes AuthActivity.configPresentationProvider directly, so that field must stay non-private and
 * keep this name.
 */
public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  public AuthActivity_MembersInjector(
      Provider<ConfigPresentationProvider> configPresentationProviderProvider) {
    this.configPresentationProviderProvider = configPresentationProviderProvider;
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // Reads the provider once per injection, so every activity gets whatever instance that
    // provider hands out.
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
  }

  public static void injectConfigPresentationProvider(AuthActivity instance,
      ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }
}
