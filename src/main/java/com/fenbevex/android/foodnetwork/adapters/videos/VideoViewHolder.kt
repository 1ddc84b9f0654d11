/*
 * Holds one video row's thumbnail, duration and title views, found once when the holder is made,
 * and fills them from a CollectionItem on each bind. The thumbnail comes from the item's primary
 * image template through Glide, and a tap reports the bound item to the listener.
 */
package com.fenbevex.android.foodnetwork.adapters.videos

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R

class VideoViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: VideoItemClickListener
) : RecyclerView.ViewHolder(view) {

    private val thumbnailView: ImageView = view.findViewById(R.id.imageView)
    private val durationView: TextView = view.findViewById(R.id.tvDuration)
    private val titleView: TextView = view.findViewById(R.id.tvTitle)

    fun bind(item: CollectionItem) {
        loadImage(item.images?.primary?.template)

        durationView.text = item.duration
        titleView.text = item.title

        // This is set again on every bind, so a recycled row reports its current item rather than
        // an earlier one.
        itemView.setOnClickListener { listener.onVideoItemClicked(item) }
    }

    fun loadImage(url: String?) {
        requestManager.load(url)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_image_placeholder)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(thumbnailView)
    }
}
