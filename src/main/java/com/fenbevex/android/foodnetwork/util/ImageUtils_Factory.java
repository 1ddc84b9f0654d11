/*
 * Builds an ImageUtils around a Glide RequestManager taken from the stored provider. The provider
 * is asked on each get(), not at construction, so the RequestManager used is whichever one the
 * provider returns at that moment.
 */
package com.fenbevex.android.foodnetwork.util;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageUtils_Factory implements Factory {
  private final Provider<RequestManager> requestManagerProvider;

  public ImageUtils_Factory(Provider<RequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override public ImageUtils get() {
    return provideInstance(requestManagerProvider);
  }

  public static ImageUtils provideInstance(Provider<RequestManager> requestManagerProvider) {
    return new ImageUtils(requestManagerProvider.get());
  }

  public static ImageUtils_Factory create(Provider<RequestManager> requestManagerProvider) {
    return new ImageUtils_Factory(requestManagerProvider);
  }
}
