/*
 * Supplies SharingUtils to Dagger. create stores the seven providers, and get passes them to the
 * static provideInstance, which takes one value from each and calls the constructor with them in
 * order. The factory keeps no other state, so the stored providers decide what every built
 * instance receives.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new SharingUtils from what the seven providers return at that time; the
 * component wraps it in DoubleCheck, so the app holds one.
 */
public final class SharingUtils_Factory implements Factory<SharingUtils> {
  /**
   * All seven fields are final and set once in the constructor.
   */
  private final Provider<String> deviceIdProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<BitmapUtils> bitmapUtilsProvider;

  private final Provider<PrintUtils> printUtilsProvider;

  private final Provider<FragmentUtils> fragmentUtilsProvider;

  public SharingUtils_Factory(
      Provider<String> deviceIdProvider,
      Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<BitmapUtils> bitmapUtilsProvider,
      Provider<PrintUtils> printUtilsProvider,
      Provider<FragmentUtils> fragmentUtilsProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.contextProvider = contextProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
    this.printUtilsProvider = printUtilsProvider;
    this.fragmentUtilsProvider = fragmentUtilsProvider;
  }

  @Override public SharingUtils get() {
    // Delegates to the static form, so the factory path and a direct static call build the
    // instance the same way.
    return provideInstance(deviceIdProvider, contextProvider, systemUtilsProvider,
        imageUtilsProvider, bitmapUtilsProvider, printUtilsProvider, fragmentUtilsProvider);
  }

  public static SharingUtils provideInstance(
      Provider<String> deviceIdProvider,
      Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<BitmapUtils> bitmapUtilsProvider,
      Provider<PrintUtils> printUtilsProvider,
      Provider<FragmentUtils> fragmentUtilsProvider) {
    // Java evaluates arguments left to right, so the providers are asked in this order. This order
    // must match the SharingUtils constructor's parameters, and an exception from any provider
    // means no instance is built.
    return new SharingUtils(deviceIdProvider.get(), contextProvider.get(), systemUtilsProvider.get(),
        imageUtilsProvider.get(), bitmapUtilsProvider.get(), printUtilsProvider.get(),
        fragmentUtilsProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is fetched until get is called.
   */
  public static SharingUtils_Factory create(
      Provider<String> deviceIdProvider,
      Provider<Context> contextProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<BitmapUtils> bitmapUtilsProvider,
      Provider<PrintUtils> printUtilsProvider,
      Provider<FragmentUtils> fragmentUtilsProvider) {
    return new SharingUtils_Factory(deviceIdProvider, contextProvider, systemUtilsProvider,
        imageUtilsProvider, bitmapUtilsProvider, printUtilsProvider, fragmentUtilsProvider);
  }
}
