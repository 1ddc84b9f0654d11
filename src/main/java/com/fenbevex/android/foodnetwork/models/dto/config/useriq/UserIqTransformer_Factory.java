/*
 * Supplies UserIqTransformer objects to Dagger through a stateless singleton factory. Any reuse of
 * transformers has to come from outside this class, because get constructs a new one on every
 * call.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.useriq;

import dagger.internal.Factory;

public final class UserIqTransformer_Factory implements Factory<UserIqTransformer> {
  private static final UserIqTransformer_Factory INSTANCE = new UserIqTransformer_Factory();

  @Override
  public UserIqTransformer get() {
    return provideInstance();
  }

  public static UserIqTransformer provideInstance() {
    return new UserIqTransformer();
  }

  public static UserIqTransformer_Factory create() {
    return INSTANCE;
  }

  public static UserIqTransformer newUserIqTransformer() {
    return new UserIqTransformer();
  }
}
