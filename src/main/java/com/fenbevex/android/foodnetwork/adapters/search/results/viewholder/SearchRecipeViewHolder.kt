/*
 * Draws a recipe search card with title, talent name, rating stars, a compact ratings count, an
 * image and a save ribbon. Two taps go to the CollectionItemOpenListener, each with the item and
 * its adapter position: the ribbon reports a save click, and the whole row reports an image click.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.util.extensions.getRating

class SearchRecipeViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemOpenListener
) : SearchCardViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.imageView)!!
    private val talentNameView: TextView = view.findViewById(R.id.tvTalentName)!!
    private val titleView: TextView = view.findViewById(R.id.tvRecipeTitle)!!
    private val ratingsCountView: TextView = view.findViewById(R.id.tvRatingsCount)!!
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)!!
    private val saveRibbon: SaveRibbon = view.findViewById(R.id.saveRibbon)!!

    override fun bindContent(content: SearchResultsItem.ContentData, position: Int) {
        val item: CollectionItem = content.item

        // Saved state is set from the item on every bind, so a recycled row does not keep the
        // previous recipe's ribbon state.
        saveRibbon.isSaved = item.isSaved
        saveRibbon.setOnClickListener { onSaveClick(item, position) }
        titleView.text = item.displayTitle
        talentNameView.text = item.talentName

        // ratingsCount goes through valueOrZero before compact formatting, and the result is shown
        // in parentheses.
        val ratingCount: String =
            TextFormatter
                .formatCompactCount(item.ratingsCount.valueOrZero())
        ratingsCountView.text = "(${ratingCount})"
        val rating: Float = item.getRating()
        ratingBar.setRating(rating)
        // Same image pattern as the other cards: a null URL leaves the placeholder, center-cropped
        // with a crossfade.
        val imageUrl = item.images?.cardImage?.template
        requestManager
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.no_image_rectangle)
                    .centerCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
        // The open listener sits on itemView, the whole row, not on cardView or imageView, even
        // though it calls onItemImageClicked.
        itemView.setOnClickListener { onItemClick(item, position) }
    }

    private fun onSaveClick(item: CollectionItem, position: Int) {
        listener.onSaveItemClicked(item, position)
    }

    private fun onItemClick(item: CollectionItem, position: Int) {
        listener.onItemImageClicked(item, position)
    }
}
