/*
 * Sets the gson field on a PresentationsConverter that already exists, using a Gson taken from a
 * provider. The converter must be handed to injectMembers before it uses gson, since nothing else
 * in this file assigns that field.
 */
package com.fenbevex.android.foodnetwork.database.room;

import com.google.gson.Gson;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresentationsConverter_MembersInjector implements MembersInjector<PresentationsConverter> {
  private final Provider<Gson> gsonProvider;

  public PresentationsConverter_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PresentationsConverter> create(Provider<Gson> gsonProvider) {
    return new PresentationsConverter_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PresentationsConverter instance) {
    // Asks the provider for a Gson on each call, so two injected converters get whatever the
    // provider returns each time.
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(PresentationsConverter instance, Gson gson) {
    instance.gson = gson;
  }
}
