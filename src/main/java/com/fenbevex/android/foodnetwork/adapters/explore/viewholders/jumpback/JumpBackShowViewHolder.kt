/*
 * Binds a "jump back in" tile for a show episode, showing the show name, episode title, watch
 * progress and image. The text and image come from the item's nested content, and the progress
 * comes from the outer item. A tap reports the content to onItemsChanged as a one-element list.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.jumpback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setWrappedClickListener
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.views.TotalViewProgressBar

class JumpBackShowViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionListListener
) : CollectionItemViewHolder(view) {

    private val contentImageView = view.findViewById<ImageView>(R.id.ivContent)
    private val showNameView = view.findViewById<TextView>(R.id.tvShowName)
    private val titleView = view.findViewById<TextView>(R.id.tvContentTitle)
    private val progressView = view.findViewById<TotalViewProgressBar>(R.id.progressView)


    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        showNameView.text = item.content?.showTitle.orEmpty()
        titleView.text = item.content?.title.orEmpty()
        // Progress is taken from the outer item, while every other value comes from its content.
        progressView.setRealProgress(item.progress.valueOrZero())
        loadImage(item.content)

        // Uses the shared setWrappedClickListener extension instead of the plain
        // setOnClickListener used by the other jump-back holders.
        itemView.setWrappedClickListener {
            // The content appears twice: once as the item and once as the sole entry of the
            // changed list. A null content makes the tap a no-op.
            item.content?.let {
                listener.onItemsChanged(it, position, listOf(it))
            }
        }
    }

    private fun loadImage(item: CollectionItem?) {
        requestManager
            .load(item?.images?.primaryImage?.template)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(contentImageView)
    }

}
