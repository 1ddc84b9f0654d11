/*
 * A remind-me click on an item. enabled defaults to false when callers leave it out.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface RemindMeListener {
    fun onRemindMeClicked(item: CollectionItem, position: Int, enabled: Boolean = false)
}
