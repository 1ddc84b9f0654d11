/*
 * Provides TermsOfUseTransformer objects to Dagger. The factory has no fields of its own, so
 * create reuses a single static instance, while every get call yields a newly constructed
 * transformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.termsofuse;

import dagger.internal.Factory;

public final class TermsOfUseTransformer_Factory implements Factory<TermsOfUseTransformer> {
  private static final TermsOfUseTransformer_Factory INSTANCE =
      new TermsOfUseTransformer_Factory();

  @Override
  public TermsOfUseTransformer get() {
    return provideInstance();
  }

  public static TermsOfUseTransformer provideInstance() {
    return new TermsOfUseTransformer();
  }

  public static TermsOfUseTransformer_Factory create() {
    return INSTANCE;
  }

  public static TermsOfUseTransformer newTermsOfUseTransformer() {
    return new TermsOfUseTransformer();
  }
}
