/*
 * Builds MyBoardsTransformer objects for Dagger from a BoardTransformer and a ContentItemUtils.
 * The factory keeps both Provider references and resolves them inside the static provideInstance()
 * each time get() is called, producing a new MyBoardsTransformer per call.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff;

import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBoardsTransformer_Factory implements Factory<MyBoardsTransformer> {
  /**
   * Provider of the BoardTransformer passed as the constructor's first argument.
   */
  private final Provider<BoardTransformer> mBoardCollectionTransferProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  public MyBoardsTransformer_Factory(
      Provider<BoardTransformer> mBoardCollectionTransferProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    this.mBoardCollectionTransferProvider = mBoardCollectionTransferProvider;
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
  }

  @Override
  public MyBoardsTransformer get() {
    return provideInstance(mBoardCollectionTransferProvider, mContentItemUtilsProvider);
  }

  public static MyBoardsTransformer provideInstance(
      Provider<BoardTransformer> mBoardCollectionTransferProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    // BoardTransformer comes first, then ContentItemUtils, matching the constructor; both
    // providers are asked once per call.
    return new MyBoardsTransformer(
        mBoardCollectionTransferProvider.get(), mContentItemUtilsProvider.get());
  }

  public static MyBoardsTransformer_Factory create(
      Provider<BoardTransformer> mBoardCollectionTransferProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    return new MyBoardsTransformer_Factory(
        mBoardCollectionTransferProvider, mContentItemUtilsProvider);
  }

  /**
   * Builds from ready objects in the same order, with no provider lookups.
   */
  public static MyBoardsTransformer newMyBoardsTransformer(
      BoardTransformer transformer, ContentItemUtils utils) {
    return new MyBoardsTransformer(transformer, utils);
  }
}
