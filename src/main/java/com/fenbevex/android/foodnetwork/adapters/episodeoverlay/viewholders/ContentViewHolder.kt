/*
 * Fills one content card in the episode overlay from a CollectionItem: title, chef name, rating
 * count, star rating and an image loaded with Glide. Row taps go to the CollectionItemListener
 * along with the position given to bind. The views are looked up once when the holder is built and
 * are reused across binds, so bind overwrites every field to clear out the previous item's data.
 */
package com.fenbevex.android.foodnetwork.adapters.episodeoverlay.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener

class ContentViewHolder(view: View,
                        private val requestManager: RequestManager,
                        private val listener: CollectionItemListener) : EpisodeBaseViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleView: TextView = view.findViewById(R.id.tvContentTitle)
    private val chefNameView: TextView = view.findViewById(R.id.tvChefName)
    private val ratingsCountView: TextView = view.findViewById(R.id.tvRatingsCount)
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)

    override fun bind(item: CollectionItem, position: Int) {
        titleView.text = item.contentTitle
        chefNameView.text = item.chefName
        // A missing count is shown as "(0)" instead of an empty or null value.
        ratingsCountView.text = "(${item.ratingsCount ?: 0})"
        // A null rating leaves the bar at 0 stars.
        ratingBar.rating = item.rating?.toFloat() ?: 0F
        requestManager
                .load(item.images?.image?.template)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        // The listener is replaced on every bind, so a tap reports the item and position from the
        // latest bind.
        itemView.setOnClickListener {
            listener.onItemClick(item, position)
        }
    }

}
