/*
 * Supplies PrivacyPolicyTransformer objects to Dagger through a stateless factory. create hands
 * back the single static factory, while get, provideInstance and newPrivacyPolicyTransformer each
 * allocate a separate transformer with the no-argument constructor.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.privacypolicy;

import dagger.internal.Factory;

public final class PrivacyPolicyTransformer_Factory implements Factory<PrivacyPolicyTransformer> {
  private static final PrivacyPolicyTransformer_Factory INSTANCE =
      new PrivacyPolicyTransformer_Factory();

  @Override
  public PrivacyPolicyTransformer get() {
    return provideInstance();
  }

  public static PrivacyPolicyTransformer provideInstance() {
    return new PrivacyPolicyTransformer();
  }

  public static PrivacyPolicyTransformer_Factory create() {
    return INSTANCE;
  }

  public static PrivacyPolicyTransformer newPrivacyPolicyTransformer() {
    return new PrivacyPolicyTransformer();
  }
}
