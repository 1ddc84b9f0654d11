/*
 * Fills the review header row of a single-recipe list. It shows the average rating as one-decimal
 * text and on a rating bar, and the review count as a plural-aware string. Tapping the count
 * reports the header's recipe item to the listener passed in at construction.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.review

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnIngredientListener
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.SingleRecipeViewHolder
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar

class ReviewHeaderViewHolder(view: View, private val listener: OnIngredientListener) : SingleRecipeViewHolder(view) {

    private val resources: Resources = view.resources
    private val ratingText: TextView = view.findViewById(R.id.tvRating)
    private val reviewsText: TextView = view.findViewById(R.id.tvReviews)
    private val ratingBar: LabeledRatingBar = view.findViewById(R.id.ratingBar)

    override fun bind(item: SingleRecipeAdapterItem) {
        // Throws if the item carries no review header data, so only header items may be routed to
        // this holder.
        val reviewHeaderItem = item.reviewHeaderItem!!

        ratingText.text = "%.1f".format(reviewHeaderItem.rating)
        ratingBar.setRating(reviewHeaderItem.rating)
        // The count is passed twice: once to choose the plural form and once to fill in the
        // number.
        reviewsText.text = resources.getQuantityString(R.plurals.reviews, reviewHeaderItem.reviews, reviewHeaderItem.reviews)
        reviewsText.setOnClickListener { listener.onRecipeBookmarked(reviewHeaderItem.recipeItem) }
    }
}
