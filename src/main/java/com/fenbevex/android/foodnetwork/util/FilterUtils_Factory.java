/*
 * Each get() makes a new FilterUtils with no arguments. create() returns one shared factory, since
 * the factory holds no state.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

public final class FilterUtils_Factory implements Factory {
  private static final FilterUtils_Factory INSTANCE = new FilterUtils_Factory();

  @Override public FilterUtils get() {
    return provideInstance();
  }

  public static FilterUtils provideInstance() {
    return new FilterUtils();
  }

  public static FilterUtils_Factory create() {
    return INSTANCE;
  }
}
