/*
 * Shows a collection item's title and its first instructor's name over the base class image, and
 * passes a tap to onMenuActionOne when a listener was given.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves

import android.view.View
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemMenuListener

class SavesInstructorViewHolder(
    itemView: View,
    requestManager: RequestManager,
    private val listener: CollectionItemMenuListener?
) : SavesCarouselViewHolder(itemView, requestManager) {

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        setTitle(item.title)
        // No instructors, or a null list, clears the description to an empty string.
        setDescription(item.instructors?.firstOrNull()?.name)

        itemView.setOnClickListener{ handleClick(this, item, position, it) }
    }

    private fun handleClick(holder: SavesInstructorViewHolder, item: CollectionItem, position: Int, view: View) {
        // With a null listener the tap does nothing.
        holder.listener?.onMenuActionOne(item, position)
    }
}
