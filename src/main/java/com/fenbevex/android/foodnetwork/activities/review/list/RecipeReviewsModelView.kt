/*
 * Holds what the reviews sheet binds: recipe link, review and save counts, rating, and the
 * adapter's review items.
 */
package com.fenbevex.android.foodnetwork.activities.review.list

import com.fenbevex.android.foodnetwork.adapters.reviews.ReviewAdapter as RecipeReviewsAdapter

data class RecipeReviewsModelView(
        val recipeLink: String,
        val recipeReviewsCount: Int,
        val recipeSavesCount: String,
        val recipeRating: Float,
        val recipeReviews: List<RecipeReviewsAdapter.ReviewItem>)
