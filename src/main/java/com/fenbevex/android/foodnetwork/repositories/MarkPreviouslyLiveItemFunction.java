package com.fenbevex.android.foodnetwork.repositories;

import com.veltavo.fnplus.shared.network.dto.CollectionItem;

import io.reactivex.functions.Function;

/**
 * Rx mapping step. It runs markPreviouslyLive on each item for its side effect and emits that
 * same item unchanged.
 */
public final class MarkPreviouslyLiveItemFunction implements Function {
  public final CollectionItemRepository repository;

  public MarkPreviouslyLiveItemFunction(CollectionItemRepository repository) {
    this.repository = repository;
  }

  @Override
  public final Object apply(Object value) {
    // Any input that is not a CollectionItem fails here with ClassCastException.
    CollectionItem item = (CollectionItem) value;
    repository.markPreviouslyLive(item);
    return item;
  }
}
