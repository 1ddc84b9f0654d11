/*
 * Provides MyStuffTabTransformer objects to Dagger. The factory has no dependencies, so one static
 * instance serves all create calls, while get and both static builders construct a new transformer
 * on each invocation.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.home;

import dagger.internal.Factory;

public final class MyStuffTabTransformer_Factory implements Factory<MyStuffTabTransformer> {
  private static final MyStuffTabTransformer_Factory INSTANCE = new MyStuffTabTransformer_Factory();

  @Override
  public MyStuffTabTransformer get() {
    return provideInstance();
  }

  public static MyStuffTabTransformer provideInstance() {
    return new MyStuffTabTransformer();
  }

  public static MyStuffTabTransformer_Factory create() {
    return INSTANCE;
  }

  public static MyStuffTabTransformer newMyStuffTabTransformer() {
    return new MyStuffTabTransformer();
  }
}
