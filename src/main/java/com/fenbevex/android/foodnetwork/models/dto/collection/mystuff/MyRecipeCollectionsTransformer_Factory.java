/*
 * Builds MyRecipeCollectionsTransformer objects for Dagger, each wrapping a HomeChildTransformer
 * fetched from the stored Provider when get() runs; a new transformer is made per call.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff;

import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRecipeCollectionsTransformer_Factory
    implements Factory<MyRecipeCollectionsTransformer> {
  /**
   * Resolved once per get(); the factory never caches the HomeChildTransformer it gets back.
   */
  private final Provider<HomeChildTransformer> transformerProvider;

  public MyRecipeCollectionsTransformer_Factory(
      Provider<HomeChildTransformer> transformerProvider) {
    this.transformerProvider = transformerProvider;
  }

  @Override
  public MyRecipeCollectionsTransformer get() {
    return provideInstance(transformerProvider);
  }

  public static MyRecipeCollectionsTransformer provideInstance(
      Provider<HomeChildTransformer> transformerProvider) {
    return new MyRecipeCollectionsTransformer(transformerProvider.get());
  }

  /**
   * Creates the factory only; nothing is resolved until get().
   */
  public static MyRecipeCollectionsTransformer_Factory create(
      Provider<HomeChildTransformer> transformerProvider) {
    return new MyRecipeCollectionsTransformer_Factory(transformerProvider);
  }

  /**
   * Direct construction from a HomeChildTransformer the caller already has.
   */
  public static MyRecipeCollectionsTransformer newMyRecipeCollectionsTransformer(
      HomeChildTransformer transformer) {
    return new MyRecipeCollectionsTransformer(transformer);
  }
}
