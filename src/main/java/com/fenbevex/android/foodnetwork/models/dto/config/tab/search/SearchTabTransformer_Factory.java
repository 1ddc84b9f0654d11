/*
 * Produces SearchTabTransformer objects for Dagger. create returns one static, stateless factory.
 * get forwards to provideInstance, which, like newSearchTabTransformer, allocates a new
 * transformer every time it runs.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.tab.search;

import dagger.internal.Factory;

public final class SearchTabTransformer_Factory implements Factory<SearchTabTransformer> {
  private static final SearchTabTransformer_Factory INSTANCE = new SearchTabTransformer_Factory();

  @Override
  public SearchTabTransformer get() {
    return provideInstance();
  }

  public static SearchTabTransformer provideInstance() {
    return new SearchTabTransformer();
  }

  public static SearchTabTransformer_Factory create() {
    return INSTANCE;
  }

  public static SearchTabTransformer newSearchTabTransformer() {
    return new SearchTabTransformer();
  }
}
