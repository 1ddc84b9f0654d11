/*
 * create() always returns the one stateless INSTANCE factory. Each get() builds a distinct
 * PaginablePresentationUtils with no arguments, so callers sharing the factory still get separate
 * objects.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

public final class PaginablePresentationUtils_Factory implements Factory {
  private static final PaginablePresentationUtils_Factory INSTANCE = new PaginablePresentationUtils_Factory();

  @Override public PaginablePresentationUtils get() {
    return provideInstance();
  }

  public static PaginablePresentationUtils provideInstance() {
    return new PaginablePresentationUtils();
  }

  public static PaginablePresentationUtils_Factory create() {
    return INSTANCE;
  }
}
