/*
 * Binds a rated search-result row. bind extracts the CollectionItem, and bindContent fills the
 * title, talent name, review count and star bar. It then starts the Glide image load and finally
 * sets the row click. itemView here is the same view passed to the constructor.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class RatingViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val listener: CollectionItemOpenListener
) : SearchResultViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.imageView)!!
    private val titleView: TextView = view.findViewById(R.id.tvContentName)!!
    private val talentNameView: TextView = view.findViewById(R.id.tvTalentName)!!
    private val ratingsCountView: TextView = view.findViewById(R.id.tvRatingsCount)!!
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)!!

    override fun bind(item: SearchResultsItem, position: Int) {
        item.content?.item?.let { bindContent(it, position) }
    }

    private fun bindContent(item: CollectionItem, position: Int) {
        titleView.text = item.title
        talentNameView.text = item.talentName
        // A null reviewsCount shows as "(0)", and 37 shows as "(37)".
        ratingsCountView.text = "(${item.reviewsCount ?: 0})"
        // A null rating sets the bar to zero stars, so a recycled row does not keep the previous
        // item's rating.
        ratingBar.rating = item.rating?.toFloat() ?: 0f
        loadImage(item)

        itemView.setOnClickListener {
            // The whole row, not just the image, triggers onItemImageClicked with the item and its
            // bind-time position.
            listener.onItemImageClicked(item, position)
        }
    }

    private fun loadImage(item: CollectionItem) {
        val url = item.images?.primary?.template

        // into(imageView) replaces any pending request for this view, so a fast-scrolled row shows
        // only its latest item's image.
        requestManager.load(url)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_image_white_bg).centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

}
