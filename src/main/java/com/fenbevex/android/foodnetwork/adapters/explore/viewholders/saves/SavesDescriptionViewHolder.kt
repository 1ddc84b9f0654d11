/*
 * Shows a collection item's title and summary over the image that the base class loads, and
 * reports a tap to the listener's onMenuActionTwo.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves

import android.view.View
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemMenuListener

class SavesDescriptionViewHolder(
    itemView: View,
    requestManager: RequestManager,
    private val listener: CollectionItemMenuListener
) : SavesCarouselViewHolder(itemView, requestManager) {

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        setTitle(item.title)
        setDescription(item.summary)

        // Set again on each bind so the tap carries the item and position this recycled holder now
        // shows.
        itemView.setOnClickListener {
            handleClick(this, item, position, it)
        }
    }

    private fun handleClick(holder: SavesDescriptionViewHolder, item: CollectionItem, position: Int, view: View) {
        holder.listener.onMenuActionTwo(item, position)
    }
}
