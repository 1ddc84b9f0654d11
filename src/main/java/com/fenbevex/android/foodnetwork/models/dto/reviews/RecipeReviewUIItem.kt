/*
 * Bundles a recipe's review count and rating with an optional separate review and a review list
 * that defaults to empty.
 */
package com.fenbevex.android.foodnetwork.models.dto.reviews

data class RecipeReviewUIItem(
    val recipeReviewCount: Int,
    val recipeRating: Float,
    val selfReview: RecipeReviewsAdapterItem.ReviewItem?= null,
    val reviews: List<RecipeReviewsAdapterItem.ReviewItem> = emptyList()
)
