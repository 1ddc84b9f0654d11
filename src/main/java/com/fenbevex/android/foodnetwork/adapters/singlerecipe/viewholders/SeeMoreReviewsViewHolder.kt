/*
 * Binds the see-more-reviews button so that a tap passes the row's recipe to the ingredient
 * listener's onRecipeBookmarked.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.Button
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.OnIngredientListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class SeeMoreReviewsViewHolder(
    view: View,
    private val listener: OnIngredientListener
) : SingleRecipeViewHolder(view) {

    private val moreReviewsButton: Button = view.findViewById(R.id.btnMoreReviews)

    override fun bind(item: SingleRecipeAdapterItem) {
        // The !! throws NullPointerException when the item has no see-more-reviews data. The
        // recipe is captured for the click.
        val recipe = item.seeMoreReviewsItem!!.recipe
        moreReviewsButton.setOnClickListener {
            onMoreReviewsClick(recipe, it)
        }
    }

    private fun onMoreReviewsClick(recipe: CollectionItem, it: View?) {
        // The listener receives the whole recipe, not a link.
        listener.onRecipeBookmarked(recipe)
    }
}
