/*
 * Binds a recipe header row built from a CollectionItem: image, title, star rating, review count,
 * and either one chef name or a horizontal authors list. bind unwraps the item once and hands it
 * to helpers that each set one part of the row. Which author view shows depends on how many image
 * URLs getImageUrls returns.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.SingleRecipeViewHolder
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import com.fenbevex.android.foodnetwork.util.extensions.formatHeadline
import com.fenbevex.android.foodnetwork.util.extensions.getImageUrls

/**
 * Holder for a recipe item
 */
class RecipeHeaderViewHolder(
    view: View,
    private val requestManager: RequestManager
) : SingleRecipeViewHolder(view) {
    private val context = view.context
    private val recipeImage: ImageView = view.findViewById(R.id.ivRecipe)
    private val recipeTitle: TextView = view.findViewById(R.id.tvRecipeTitle)
    private val ratingBar = view.findViewById<SimpleRatingBar>(R.id.ratingBar)
    private val seeReviewsText: TextView = view.findViewById(R.id.tvSeeReviews)
    private val chefNameText: TextView = view.findViewById(R.id.tvChefName)
    private val authorsRecyclerView: RecyclerView = view.findViewById(R.id.rvMultipleAuthors)

    override fun bind(item: SingleRecipeAdapterItem) {
        // Requires item.headerItem and its item to be non-null; otherwise the !! throws a
        // NullPointerException.
        val recipeItem = item.headerItem?.item
        loadImage(recipeItem!!)
        bindReviews(recipeItem)
        bindAuthors(recipeItem)
        recipeTitle.setText(recipeItem.title)
        // The bar always has five stars. For example, 3.6 fills 3.6 of them.
        // With no rating, the rating is 0.
        ratingBar.numberOfStars = 5
        ratingBar.rating = recipeItem.rating?.toFloat() ?: 0f
    }

    private fun bindAuthors(recipeItem: CollectionItem) {
        val authorImages = recipeItem.getImageUrls()
        // For example, two URLs show the authors list, while one or none show the chef name.
        val hasMultipleAuthors = authorImages.size > 1
        if(hasMultipleAuthors) {
            setupAuthorsLayout(recipeItem)
        } else {
            bindChefName(recipeItem)
        }
        // Exactly one of the two author views is visible after each bind, which matters when a
        // recycled holder switches between the two cases.
        authorsRecyclerView.setVisible(hasMultipleAuthors)
        chefNameText.setVisible(!hasMultipleAuthors)
    }

    private fun loadImage(recipeItem: CollectionItem) {
        // The safe calls pass null to load when images, image or url is missing.
        requestManager
            .load(recipeItem.images?.image?.url)
            .apply(RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.placeholder_image))
            .transition(withCrossFade())
            .into(recipeImage)
    }

    private fun setupAuthorsLayout(recipeItem: CollectionItem) {
        // The layout manager is set only when authors is non-null; with null authors the list
        // keeps whatever layout manager it had.
        recipeItem.authors?.let {
            authorsRecyclerView.layoutManager = LinearLayoutManager(
                authorsRecyclerView.context,
                RecyclerView.HORIZONTAL,
                false
            )
        }
    }

    private fun bindReviews(recipeItem: CollectionItem) {
        // A null count becomes 0, which hides the text; for 12 reviews, the plural form for 12 is
        // chosen and 12 is formatted into it.
        val reviewCount = recipeItem.reviewCount.valueOrZero()
        val reviewVisibility = if(reviewCount == 0) View.GONE else View.VISIBLE
        seeReviewsText.text = context.resources.getQuantityString(R.plurals.reviews, reviewCount, reviewCount.toString().toInt())
        seeReviewsText.setVisibility(reviewVisibility)
    }

    private fun bindChefName(recipeItem: CollectionItem) {
        chefNameText.text = recipeItem.formatHeadline()
    }
}
