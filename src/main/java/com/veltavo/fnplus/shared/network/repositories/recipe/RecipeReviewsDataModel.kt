/*
 * Combined recipe and review data built by RecipeRepository: missing links become empty strings,
 * missing counts and rating zero, and selfReview is null for guests.
 */
package com.veltavo.fnplus.shared.network.repositories.recipe

import com.veltavo.fnplus.shared.network.dto.CollectionItem

data class RecipeReviewsDataModel(
    val recipeId: String,
    val recipeLink: String,
    val createReviewLink: String,
    val recipeReviewsCount: Int,
    val recipeSavesCount: String,
    val recipeRating: Float,
    val nextReviewsPageLink: String,
    val selfReview: CollectionItem?,
    val recipeReviews: List<CollectionItem>
)
