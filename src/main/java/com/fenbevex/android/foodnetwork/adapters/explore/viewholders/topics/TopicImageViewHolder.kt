/*
 * Binds a topic tile that shows only the item's web image. Every tap goes to the listener's
 * onCardTapped with the bound item and position. A missing content, image or template is passed to
 * showWebImage as an empty string.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.topics

import android.view.View
import android.widget.ImageView
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.util.ImageUtils

class TopicImageViewHolder(
    view: View,
    private val listener: CollectionItemCardListener,
    private val imageUtils: ImageUtils
) : CollectionItemViewHolder(view) {
    private val imageView = itemView.findViewById<ImageView>(R.id.imageView)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        val imageUrl = item.content?.image?.template ?: ""
        imageUtils.showWebImage(imageUrl, imageView)
        // The lambda captures item and position at bind time, so after a rebind taps report the
        // newest values.
        itemView.setOnClickListener { onItemClick(this, item, position, it) }
    }

    companion object {

        @JvmStatic
        private fun onItemClick(
            holder: TopicImageViewHolder,
            item: CollectionItem,
            position: Int,
            it: android.view.View
        ) {
            holder.listener.onCardTapped(item, position)
        }
    }
}
