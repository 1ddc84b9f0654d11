/*
 * Fallback row for carousel items of an unrecognised type. bind binds no data and logs an error
 * with an IllegalStateException naming the item's type, so the row keeps whatever its views
 * already show.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves

import android.view.View
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.adapters.explore.SavesCarouselItem
import timber.log.Timber

class SavesUnknownViewHolder(itemView: View, requestManager: RequestManager) :
    SavesCarouselViewHolder(itemView, requestManager) {

    override fun bind(item: SavesCarouselItem, position: Int) {
        val message = "Unknown item type, ${item.type}"
        Timber.e(IllegalStateException(message), message)
    }
}
