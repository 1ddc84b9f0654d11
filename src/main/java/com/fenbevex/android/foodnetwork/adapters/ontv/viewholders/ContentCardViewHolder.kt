/*
 * Fills a content card row with a collection item's title, chef name, rating count, star rating
 * and image, and reports taps to a CollectionItemListener. bind only acts when the adapter item
 * carries a CollectionItem. The image loads through the injected Glide RequestManager, so the
 * request follows that manager's lifecycle.
 */
package com.fenbevex.android.foodnetwork.adapters.ontv.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners.CollectionItemListener
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapter.OnTVEpisodeViewHolder
import com.fenbevex.android.foodnetwork.adapters.ontv.OnTVEpisodeAdapterItem

class ContentCardViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemListener
) : OnTVEpisodeViewHolder(view) {
    private val rootView: View = view
    private val imageView = view.findViewById<ImageView>(R.id.imageView)
    private val titleView = view.findViewById<TextView>(R.id.tvContentTitle)
    private val chefNameView = view.findViewById<TextView>(R.id.tvChefName)
    private val ratingsCountView = view.findViewById<TextView>(R.id.tvRatingsCount)
    private val ratingBar = view.findViewById<SimpleRatingBar>(R.id.ratingBar)


    override fun bind(item: OnTVEpisodeAdapterItem, position: Int) {
        // A null item leaves every view and the click listener from the previous binding in place
        // on this recycled holder.
        item.item?.let {
            bindItem(it, position)
        }
    }

    private fun bindItem(item: CollectionItem, position: Int) {
        titleView.text = item.contentTitle
        chefNameView.text = item.chefName
        // A null or empty chef name is hidden with GONE, so it takes no layout space.
        chefNameView.visibility = if (item.chefName.isNullOrEmpty()) View.GONE else View.VISIBLE

        // A null count shows as "(0)"; a count of 12 shows as "(12)".
        ratingsCountView.text = "(${item.ratingsCount ?: 0})"
        // A null rating shows zero stars.
        ratingBar.rating = item.rating?.toFloat() ?: 0f
        requestManager
            .load(item.images?.primaryImage?.template)
            .apply(RequestOptions().placeholder(R.drawable.fp_content_card_place_holder).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
        // The listener is replaced on every bind, so a tap reports the item and position from the
        // latest binding.
        itemView.setOnClickListener { listener.onItemClick(item, position) }
    }
}
