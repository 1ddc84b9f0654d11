/*
 * Hands out a new DensityUtils on every get(), while create() always returns the single shared
 * factory held in INSTANCE.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

public final class DensityUtils_Factory implements Factory {
  private static final DensityUtils_Factory INSTANCE = new DensityUtils_Factory();

  @Override public DensityUtils get() {
    return provideInstance();
  }

  public static DensityUtils provideInstance() {
    return new DensityUtils();
  }

  public static DensityUtils_Factory create() {
    return INSTANCE;
  }
}
