/*
 * Hands out KochavaTransformer objects through Dagger's Factory interface. The factory holds no
 * state, so create returns one shared instance. get and both static builders still construct a new
 * transformer on each call.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.kochava;

import dagger.internal.Factory;

public final class KochavaTransformer_Factory implements Factory<KochavaTransformer> {
  private static final KochavaTransformer_Factory INSTANCE = new KochavaTransformer_Factory();

  @Override
  public KochavaTransformer get() {
    return provideInstance();
  }

  public static KochavaTransformer provideInstance() {
    return new KochavaTransformer();
  }

  public static KochavaTransformer_Factory create() {
    return INSTANCE;
  }

  public static KochavaTransformer newKochavaTransformer() {
    return new KochavaTransformer();
  }
}
