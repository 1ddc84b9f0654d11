/*
 * Hands out a new DateUtils on each get() by way of the static provideInstance. create() and the
 * constructor take a Context provider and a TextUtils provider and keep them in the factory's
 * fields.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TextUtils> textUtilsProvider;

  public DateUtils_Factory(Provider<Context> contextProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.contextProvider = contextProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override public DateUtils get() {
    return provideInstance(contextProvider, textUtilsProvider);
  }

  public static DateUtils provideInstance(Provider<Context> contextProvider,
      Provider<TextUtils> textUtilsProvider) {
    // DateUtils takes no constructor arguments; the context is passed to each call instead.
    return new DateUtils();
  }

  /**
   * Returns a new factory per call, unlike the argument-free factories such as
   * DensityUtils_Factory, which share one instance.
   */
  public static DateUtils_Factory create(Provider<Context> contextProvider,
      Provider<TextUtils> textUtilsProvider) {
    return new DateUtils_Factory(contextProvider, textUtilsProvider);
  }
}
