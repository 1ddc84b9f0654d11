/*
 * Supplies RatingTransformer objects through one stateless factory shared via create(); get(),
 * provideInstance() and newRatingTransformer() each build a fresh RatingTransformer with the
 * no-argument constructor on every call.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.rating;

import dagger.internal.Factory;

public final class RatingTransformer_Factory implements Factory<RatingTransformer> {
  private static final RatingTransformer_Factory INSTANCE = new RatingTransformer_Factory();

  @Override
  public RatingTransformer get() {
    return provideInstance();
  }

  public static RatingTransformer provideInstance() {
    return new RatingTransformer();
  }

  public static RatingTransformer_Factory create() {
    return INSTANCE;
  }

  public static RatingTransformer newRatingTransformer() {
    return new RatingTransformer();
  }
}
