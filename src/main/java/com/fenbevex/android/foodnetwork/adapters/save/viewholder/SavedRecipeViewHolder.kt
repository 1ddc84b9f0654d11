/*
 * Binds a saved recipe into a card showing its image, title, chef name, star rating and review
 * count, after BaseSavedItemViewHolder.bind handles the shared parts. Here the base class also
 * receives the add-to-meal-plan listener. Tapping the card reports the item and its current
 * adapter position to CollectionItemOpenListener.onItemImageClicked.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener
import com.fenbevex.android.foodnetwork.adapters.save.listener.PositionClickListener

class SavedRecipeViewHolder(
    view: View,
    deleteListener: DeleteItemListener,
    private val requestManager: RequestManager,
    private val listener: CollectionItemOpenListener,
    onAddToMealPlan: PositionClickListener
) : BaseSavedItemViewHolder(view, deleteListener, listener, onAddToMealPlan) {
    /**
     * Kept so the review-count string can be resolved on each bind.
     */
    private val context = view.context
    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleView: TextView = view.findViewById(R.id.tvRecipeTitle)
    private val chefNameView: TextView = view.findViewById(R.id.tvChefName)
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)
    private val reviewCountView: TextView = view.findViewById(R.id.reviewCount)

    override fun bind(item: SavedItem, iconType: IconType, deleteable: Boolean) {
        super.bind(item, iconType, deleteable)
        val imageUrl = item.item.images?.image?.template
        loadImage(imageUrl)
        chefNameView.text = item.item.chefName
        titleView.text = item.item.title
        // The count passes through valueOrZero and is inserted as the format argument of the
        // review_count_plural string.
        reviewCountView.text = context.getString(R.string.review_count_plural, item.item.reviewCount.valueOrZero())
        // A missing rating leaves the bar at zero stars, and a rating of 4.5 becomes 4.5f.
        ratingBar.rating = item.item.rating?.toFloat() ?: 0f
        itemView.setOnClickListener { onRecipeClicked(item, it) }
    }


    private fun loadImage(imageUrl: String?) {
        // Calling into() on the same ImageView replaces any request still pending for it, so a
        // recycled card does not end up with the previous recipe's image. The recipe placeholder
        // shows while the image loads.
        requestManager
            .load(imageUrl)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_recipe))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    private fun onRecipeClicked(item: SavedItem, view: View) {
        listener.onItemImageClicked(item.item, adapterPosition)
    }
}
