/*
 * Binds a topic tile that shows the item's name unchanged, with no hyphen line breaks, and loads
 * its web image. Taps are routed to the listener's onCardActionTwo rather than the onCardActionOne
 * used by the extras tile. The click listener is replaced on every bind, so a recycled holder
 * reports only its current item and position.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.topics

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemCardListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.util.ImageUtils

class TopicNamedViewHolder(
    view: View,
    private val listener: CollectionItemCardListener,
    private val imageUtils: ImageUtils
) : CollectionItemViewHolder(view) {
    private val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    private val textView = itemView.findViewById<TextView>(R.id.textView)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        val label = item.name ?: ""
        textView.text = label
        // Null content, image or template falls back to an empty string before loading.
        val imageUrl = item.content?.image?.template ?: ""
        imageUtils.showWebImage(imageUrl, imageView)
        itemView.setOnClickListener { onNamedItemClick(label, this, item, position, it) }
    }

    companion object {

        @JvmStatic
        private fun onNamedItemClick(
            label: String,
            holder: TopicNamedViewHolder,
            item: CollectionItem,
            position: Int,
            it: android.view.View
        ) {
            // An unnamed item binds with blank text and ignores taps, so the listener never sees
            // it.
            if(label.isNotEmpty()) holder.listener.onCardActionTwo(item, position)
        }
    }
}
