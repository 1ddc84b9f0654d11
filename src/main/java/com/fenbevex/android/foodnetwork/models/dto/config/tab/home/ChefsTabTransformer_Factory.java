/*
 * Creates ChefsTabTransformer objects for Dagger through a shared factory that has no fields.
 * create always returns that same factory, and each call to get, provideInstance or
 * newChefsTabTransformer builds a separate transformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home;

import dagger.internal.Factory;

public final class ChefsTabTransformer_Factory implements Factory<ChefsTabTransformer> {
  private static final ChefsTabTransformer_Factory INSTANCE = new ChefsTabTransformer_Factory();

  @Override
  public ChefsTabTransformer get() {
    return provideInstance();
  }

  public static ChefsTabTransformer provideInstance() {
    return new ChefsTabTransformer();
  }

  public static ChefsTabTransformer_Factory create() {
    return INSTANCE;
  }

  public static ChefsTabTransformer newChefsTabTransformer() {
    return new ChefsTabTransformer();
  }
}
