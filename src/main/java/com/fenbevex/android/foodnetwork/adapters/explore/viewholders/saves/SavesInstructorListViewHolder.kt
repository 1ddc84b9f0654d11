/*
 * Shows a collection item's title, with the name of its first instructor as the description, over
 * the base class image, and passes a tap to onMenuOpened.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves

import android.view.View
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemMenuListener

class SavesInstructorListViewHolder(
    itemView: View,
    requestManager: RequestManager,
    private val listener: CollectionItemMenuListener
) : SavesCarouselViewHolder(itemView, requestManager) {

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        setTitle(item.title)
        // A null or empty instructors list leaves the description as an empty string.
        setDescription(item.instructors?.firstOrNull()?.name)

        // Reset on each bind so the tap reports the latest item and position.
        itemView.setOnClickListener{ handleClick(this, item, position, it) }
    }

    private fun handleClick(holder: SavesInstructorListViewHolder, item: CollectionItem, position: Int, view: View) {
        holder.listener.onMenuOpened(item, position)
    }
}
