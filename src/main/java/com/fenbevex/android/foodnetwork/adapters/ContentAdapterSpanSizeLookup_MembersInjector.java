/*
 * Dagger MembersInjector for ContentAdapterSpanSizeLookup. injectMembers fetches a SystemUtils
 * from the provider on each call and stores it in the lookup's mSystemUtils field. The static
 * injectMSystemUtils assigns a given instance directly, without the provider.
 */
package com.fenbevex.android.foodnetwork.adapters;

import com.fenbevex.android.foodnetwork.util.SystemUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ContentAdapterSpanSizeLookup_MembersInjector implements MembersInjector<ContentAdapterSpanSizeLookup> {
  private final Provider<SystemUtils> systemUtilsProvider;

  public ContentAdapterSpanSizeLookup_MembersInjector(Provider<SystemUtils> systemUtilsProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public void injectMembers(ContentAdapterSpanSizeLookup instance) {
    injectMSystemUtils(instance, systemUtilsProvider.get());
  }

  public static void injectMSystemUtils(ContentAdapterSpanSizeLookup instance, SystemUtils mSystemUtils) {
    instance.mSystemUtils = mSystemUtils;
  }
}
