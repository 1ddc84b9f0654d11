/*
 * Stateless Rx map step, shared through INSTANCE, that calls
 * SuggestionsRepository.passThroughSuggestion on each SuggestedData and emits the same object
 * unchanged.
 */
package com.fenbevex.android.foodnetwork.repositories;

import com.veltavo.fnplus.shared.network.dto.SuggestedData;

import io.reactivex.functions.Function;

public final class SuggestedDataMapper implements Function {
  public static final SuggestedDataMapper INSTANCE;

  static {
    INSTANCE = new SuggestedDataMapper();
  }

  @Override
  public final Object apply(Object value) {
    SuggestedData data = (SuggestedData) value;
    SuggestionsRepository.passThroughSuggestion(data);
    return data;
  }
}
