/*
 * Supplies FilterTransformer objects to Dagger. With no dependencies, one stateless factory is
 * shared, and each get() or newFilterTransformer() call makes a fresh transformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.filter;

import dagger.internal.Factory;

public final class FilterTransformer_Factory implements Factory<FilterTransformer> {
  private static final FilterTransformer_Factory INSTANCE = new FilterTransformer_Factory();

  @Override
  public FilterTransformer get() {
    return provideInstance();
  }

  public static FilterTransformer provideInstance() {
    return new FilterTransformer();
  }

  public static FilterTransformer_Factory create() {
    // Returns the same object on every call.
    return INSTANCE;
  }

  public static FilterTransformer newFilterTransformer() {
    return new FilterTransformer();
  }
}
