package com.fenbevex.android.foodnetwork.database

import com.fenbevex.android.foodnetwork.models.dto.ContentItem

/**
 * Bundles an item with the DatabaseWrapper passed alongside it; T is bounded to ContentItem, and a
 * null item is a cache miss (DatabaseWrapper.get).
 */
internal class TransactionItem<T : ContentItem>(val database: DatabaseWrapper, val item: T?)
