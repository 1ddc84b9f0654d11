/*
 * Fallback carousel holder that fills no views when bound. It only logs an IllegalStateException
 * naming the item's type through Timber.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.carousel.viewholder

import android.view.View
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.CarouselAdapter
import timber.log.Timber

class UnknownCarouselViewHolder(view: View) : CarouselAdapter.ViewHolder(view) {

    override fun bind(item: CollectionItem, position: Int) {
        val message = "Unknown item type, ${item.type}"
        Timber.e(IllegalStateException(message), message)
    }
}
