/*
 * Binds a "jump back in" tile for rated content, showing the title, talent name, review count,
 * star rating and image, all read from the item's nested content. A tap opens that content through
 * onItemImageClicked, with the holder's position.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.jumpback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class JumpBackRatedViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemOpenListener
) : CollectionItemViewHolder(view) {

    private val contentImageView = view.findViewById<ImageView>(R.id.ivContent)
    private val titleView = view.findViewById<TextView>(R.id.tvContentTitle)
    private val chefNameView = view.findViewById<TextView>(R.id.tvChefName)
    private val ratingsCountView = view.findViewById<TextView>(R.id.tvRatingsCount)
    private val ratingBar = view.findViewById<SimpleRatingBar>(R.id.ratingBar)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        titleView.text = item.content?.displayTitle.orEmpty()
        chefNameView.text = item.content?.talentName.orEmpty()
        // Missing content or a null reviewCount shows "(0)". The count is not compact-formatted as
        // it is on the recipe card.
        ratingsCountView.text = "(${item.content?.reviewCount ?: 0})"
        // averageRating is converted to Float for the bar; any null along the chain gives 0f,
        // which shows an empty bar.
        ratingBar.rating = item.content?.averageRating?.toFloat() ?: 0f
        loadImage(item.content)

        itemView.setOnClickListener {
            // Passes the nested content, not the outer item, and ignores taps when content is
            // null.
            item.content?.let {
                listener.onItemImageClicked(it, position)
            }
        }
    }

    /**
     * No placeholder is applied, so nothing is drawn until Glide delivers the image.
     */
    private fun loadImage(item: CollectionItem?) {
        requestManager
            .load(item?.images?.primaryImage?.template)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(contentImageView)
    }

}
