/*
 * Builds FeedbackTransformer objects from a Context and a SystemUtils supplied by Dagger
 * providers. The factory stores the two providers and, on each get, asks both for a value and
 * passes the results to the constructor. Whatever scoping those providers apply therefore decides
 * whether the dependencies are reused. newFeedbackTransformer skips the providers for callers that
 * already hold both dependencies.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback;

import android.content.Context;

import com.fenbevex.android.foodnetwork.util.SystemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackTransformer_Factory implements Factory<FeedbackTransformer> {
  private final Provider<Context> mContextProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  public FeedbackTransformer_Factory(Provider<Context> mContextProvider,
      Provider<SystemUtils> mSystemUtilsProvider) {
    this.mContextProvider = mContextProvider;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
  }

  @Override
  public FeedbackTransformer get() {
    return provideInstance(mContextProvider, mSystemUtilsProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the context provider is resolved before the
   * system-utils provider. If either provider throws, no transformer is created.
   */
  public static FeedbackTransformer provideInstance(Provider<Context> mContextProvider,
      Provider<SystemUtils> mSystemUtilsProvider) {
    return new FeedbackTransformer(mContextProvider.get(), mSystemUtilsProvider.get());
  }

  public static FeedbackTransformer_Factory create(Provider<Context> mContextProvider,
      Provider<SystemUtils> mSystemUtilsProvider) {
    return new FeedbackTransformer_Factory(mContextProvider, mSystemUtilsProvider);
  }

  public static FeedbackTransformer newFeedbackTransformer(Context mContext,
      SystemUtils mSystemUtils) {
    return new FeedbackTransformer(mContext, mSystemUtils);
  }
}
