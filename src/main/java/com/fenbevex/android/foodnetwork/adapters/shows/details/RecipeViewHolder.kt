/*
 * Renders one recipe row of an expanded episode group: title, chef name, rating stars, rating
 * count and card image. A tap is reported to the CollectionItemListener, and rows that carry no
 * item are left unbound.
 */
package com.fenbevex.android.foodnetwork.adapters.shows.details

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

internal class RecipeViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemListener
) : EpisodesAdapter.BaseEpisodeViewHolder(view) {

    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleView: TextView = view.findViewById(R.id.tvContentTitle)
    private val chefNameView: TextView = view.findViewById(R.id.tvChefName)
    private val ratingsCountView: TextView = view.findViewById(R.id.tvRatingsCount)
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)

    override fun bind(item: EpisodeAdapterItem, position: Int) {
        item.item?.let { bindRecipe(it, position) }
    }

    private fun bindRecipe(recipe: CollectionItem, position: Int) {
        titleView.text = recipe.contentTitle
        chefNameView.text = recipe.chefName
        // A null count shows "(0)", and a count of 12 shows "(12)".
        ratingsCountView.text = "(${recipe.ratingsCount ?: 0})"
        // The rating is converted to a Float for SimpleRatingBar, and a null rating gives zero
        // stars.
        ratingBar.rating = recipe.rating?.toFloat() ?: 0f
        val url = recipe.images?.cardImage?.template
        requestManager.load(url)
            .apply(RequestOptions().placeholder(2131232161).centerCrop())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
        // This uses the position given at bind time, not adapterPosition. Because recipe rows are
        // inserted and removed around it, the value is the index from the last bind.
        itemView.setOnClickListener { listener.onItemClick(recipe, position) }
    }
}
