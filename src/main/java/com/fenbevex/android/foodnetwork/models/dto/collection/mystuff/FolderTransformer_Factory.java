/*
 * Hands out one shared factory instance, while each get call constructs a new FolderTransformer
 * with its no-argument constructor.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff;

import dagger.internal.Factory;

public final class FolderTransformer_Factory implements Factory<FolderTransformer> {
  private static final FolderTransformer_Factory INSTANCE = new FolderTransformer_Factory();

  @Override
  public FolderTransformer get() {
    return new FolderTransformer();
  }

  public static Factory<FolderTransformer> create() {
    return INSTANCE;
  }
}
