/*
 * Builds a FileUtils around the Context its provider returns. The provider is stored, not called,
 * at construction, and it is asked once per get() through the static provideInstance.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public FileUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public FileUtils get() {
    return provideInstance(contextProvider);
  }

  public static FileUtils provideInstance(Provider<Context> contextProvider) {
    return new FileUtils(contextProvider.get());
  }

  public static FileUtils_Factory create(Provider<Context> contextProvider) {
    return new FileUtils_Factory(contextProvider);
  }
}
