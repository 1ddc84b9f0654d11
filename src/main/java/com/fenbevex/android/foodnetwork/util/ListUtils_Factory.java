/*
 * Returns a new ListUtils on each get(). The factory is stateless, so create() hands back the same
 * INSTANCE every time.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

public final class ListUtils_Factory implements Factory {
  private static final ListUtils_Factory INSTANCE = new ListUtils_Factory();

  @Override public ListUtils get() {
    return provideInstance();
  }

  public static ListUtils provideInstance() {
    return new ListUtils();
  }

  public static ListUtils_Factory create() {
    return INSTANCE;
  }
}
