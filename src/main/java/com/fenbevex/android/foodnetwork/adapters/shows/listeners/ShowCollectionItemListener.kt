/*
 * Adds a click callback, which receives the tapped collection item and its position, to the
 * save-item callbacks.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SaveItemListener

interface ShowCollectionItemListener : SaveItemListener {
  fun onCollectionItemClick(collectionItem: CollectionItem, position: Int)
}
