/*
 * Binds a video collection tile: its title, a formatted video count and a card image. A tap is
 * reported to listener.onItemRemoved together with the position given at bind time.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.carousel.viewholder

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
import com.fenbevex.android.foodnetwork.adapters.shows.carousel.CarouselAdapter

internal class VideoCarouselViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionListListener
) : CarouselAdapter.ViewHolder(view) {

    /**
     * The context is kept from the inflated view so each bind can resolve the formatted string
     * resource.
     */
    private val context: Context = view.context
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleView: TextView = view.findViewById(R.id.tvTitle)
    private val videoCountView: TextView = view.findViewById(R.id.tvVideoCount)

    override fun bind(item: CollectionItem, position: Int) {
        titleView.text = item.title
        // videoCount is inserted as the format argument of the formatted_video_count string
        // resource.
        videoCountView.text = context.getString(R.string.formatted_video_count, item.videoCount)
        loadImage(item)
        // The position is captured at bind time rather than read from adapterPosition, so it is
        // the index from the last bind.
        itemView.setOnClickListener { listener.onItemRemoved(item, position) }
    }

    private fun loadImage(item: CollectionItem) {
        // The image options match the other carousel holders. A missing cardImage chain yields a
        // null URL, which is still passed to Glide.
        val url = item.images?.cardImage?.template
        requestManager.load(url)
            .apply(RequestOptions().placeholder(2131232161).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
