/*
 * Each get() makes a fresh NavTabUtils with no arguments, and create() returns the single shared
 * factory in INSTANCE.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

public final class NavTabUtils_Factory implements Factory {
  private static final NavTabUtils_Factory INSTANCE = new NavTabUtils_Factory();

  @Override public NavTabUtils get() {
    return provideInstance();
  }

  public static NavTabUtils provideInstance() {
    return new NavTabUtils();
  }

  public static NavTabUtils_Factory create() {
    return INSTANCE;
  }
}
