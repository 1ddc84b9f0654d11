/*
 * Fallback holder for item types no other jump-back holder handles; binding logs an error naming
 * the item's type.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.jumpback

import android.view.View
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import timber.log.Timber

class JumpBackUnknownViewHolder(view: View) : CollectionItemViewHolder(view) {

    /**
     * Skips super.bindItem and touches no views, so the holder displays whatever its layout
     * inflated with.
     */
    override fun bindItem(item: CollectionItem, position: Int) {
        val message = "Unknown item type, ${item.itemType}"
        Timber.e(IllegalStateException(message), message)
    }
}
