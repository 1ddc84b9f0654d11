/*
 * Callback for a clicked CollectionItem and position; goDirectlyToPlayer defaults to false.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface ClassClickListener {
    fun onClassClicked(item: CollectionItem, position: Int, goDirectlyToPlayer: Boolean = false)
}
