/*
 * create() always returns the one INSTANCE factory, which keeps no fields, while each get() builds
 * a separate FragmentUtils.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

public final class FragmentUtils_Factory implements Factory {
  private static final FragmentUtils_Factory INSTANCE = new FragmentUtils_Factory();

  @Override public FragmentUtils get() {
    return provideInstance();
  }

  public static FragmentUtils provideInstance() {
    return new FragmentUtils();
  }

  public static FragmentUtils_Factory create() {
    return INSTANCE;
  }
}
