/*
 * Fallback row for item types that no other holder handles. bind skips super.bind, so no icons or
 * clicks are set. It only logs, through Timber, an IllegalStateException naming the item's type,
 * instead of throwing it.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SaveItemListener
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener
import timber.log.Timber

class UnknownItemViewHolder(view: View, deleteItemListener: DeleteItemListener?, private val clickListener: SaveItemListener?) :
    BaseSavedItemViewHolder(view, deleteItemListener, clickListener) {
    override fun bind(item: SavedItem, iconType: IconType, showOverlay: Boolean) {
        val exception = IllegalStateException("Unknown item type, ${item.item.type}")
        Timber.e(exception, exception.message)
    }
}
