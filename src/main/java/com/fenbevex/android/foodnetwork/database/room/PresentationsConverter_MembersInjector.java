package com.fenbevex.android.foodnetwork.database.room;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class PresentationsConverter_MembersInjector implements MembersInjector<PresentationsConverter> {
  /**
   * Writes the field directly, so gson cannot be private in PresentationsConverter.
   */
  public static void injectGson(PresentationsConverter instance, Gson gson) {
    instance.gson = gson;
  }
}
