/*
 * Builds BoardTransformer objects for Dagger, each given an Android Context taken from the stored
 * Provider when get() runs.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardTransformer_Factory implements Factory<BoardTransformer> {
  private final Provider<Context> contextProvider;

  public BoardTransformer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BoardTransformer get() {
    return provideInstance(contextProvider);
  }

  public static BoardTransformer provideInstance(Provider<Context> contextProvider) {
    // The Context is looked up on every call, so the Provider's binding, not this factory, decides
    // which Context a transformer receives.
    return new BoardTransformer(contextProvider.get());
  }

  public static BoardTransformer_Factory create(Provider<Context> contextProvider) {
    return new BoardTransformer_Factory(contextProvider);
  }

  public static BoardTransformer newBoardTransformer(Context context) {
    return new BoardTransformer(context);
  }
}
