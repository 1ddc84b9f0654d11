/*
 * Fills a recipe's header row: image, title, instructor names, star rating, review count and saved
 * state. bind reads the recipe from the item's header. It loads the image template URL through the
 * given Glide request manager, with center crop, a placeholder drawable and a cross-fade. The save
 * button's selected state follows the saved flag, and a tap passes the bound recipe to the
 * listener.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnRecipeSharedListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import com.fenbevex.android.foodnetwork.util.extensions.getInstructorNames

class RecipeHeaderViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val saveListener: OnRecipeSharedListener
) : SingleRecipeViewHolder(view) {

    /**
     * Taken once from the view and used for string lookups in bind.
     */
    private val context = view.context
    private val recipeImage: ImageView = view.findViewById(R.id.imageView)
    private val titleText: TextView = view.findViewById(R.id.tvContentTitle)
    private val chefNameText: TextView = view.findViewById(R.id.tvChefName)
    private val ratingsCountText: TextView = view.findViewById(R.id.tvRatingsCount)
    private val ratingBar: SimpleRatingBar = view.findViewById(R.id.ratingBar)
    private val saveButton: ImageButton = view.findViewById(R.id.ibSave)

    override fun bind(item: SingleRecipeAdapterItem) {
        // The header, its item and the saved flag are all required here. Inside this block, this
        // refers to the recipe itself.
        with(item.headerItem!!.item!!) {
            val isSaved = item.headerItem!!.isRecipeSaved!!
            // A null review count is formatted into review_count_plural as 0. A null rating shows
            // the bar at 0f.
            val totalReviews = this.reviewCount ?: 0
            val imageUrl = images?.image?.template
            loadImage(imageUrl)
            titleText.text = title
            chefNameText.text = getInstructorNames()
            ratingBar.setRating(rating?.toFloat() ?: 0f)
            ratingsCountText.text = context.getString(R.string.review_count_plural, totalReviews)
            saveButton.isSelected = isSaved

            // The listener is replaced on each bind, so a reused holder passes the recipe it now
            // shows rather than an earlier one.
            saveButton.setOnClickListener {
                saveListener.onRecipeShared(this)
            }
        }
    }

    private fun loadImage(url: String?) {
        requestManager
            .load(url)
            .apply(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
            )
            .transition(
                DrawableTransitionOptions.withCrossFade())
            .into(recipeImage)
    }
}
