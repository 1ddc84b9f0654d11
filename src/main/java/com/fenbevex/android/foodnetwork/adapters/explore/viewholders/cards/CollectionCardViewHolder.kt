/*
 * Binds a collection card showing its title, a video count and a cross-faded, center-cropped
 * thumbnail. Taps go to the optional CollectionListListener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class CollectionCardViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionListListener?
) : CollectionItemViewHolder(view) {

    val context: Context = view.context

    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleView: TextView = view.findViewById(R.id.tvCollectionTitle)
    private val videoCountView: TextView = view.findViewById(R.id.tvVideoCount)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        titleView.text = item.title
        // A null videoCount is formatted as 0, so the count string always receives a number.
        videoCountView.text = context.getString(R.string.formatted_video_count, item.videoCount ?: 0)

        // The loading placeholder shows until the thumbnail arrives, and the crossfade then
        // replaces it.
        requestManager
            .load(item.images?.thumbnail?.template)
            .apply(RequestOptions().placeholder(R.drawable.fn_loading_placeholder).centerCrop())
            .transition(
                DrawableTransitionOptions.withCrossFade()
            )
            .into(imageView)

        // A tap calls onItemRemoved with the bound item and its position. When no listener was
        // given, the click does nothing.
        itemView.setOnClickListener {
            listener?.onItemRemoved(item, position)
        }
    }
}
