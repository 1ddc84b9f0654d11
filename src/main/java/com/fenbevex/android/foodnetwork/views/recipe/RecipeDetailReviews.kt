/*
 * Contract for showing one review item, or null, with a display Type. When callers go through this
 * interface and omit type, it defaults to PLAIN_COMMENT.
 */
package com.fenbevex.android.foodnetwork.views.recipe

import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemPresentation

interface RecipeDetailReviews {
    fun setRecipeReviewsPresentation(recipeReviewItemPresentation: RecipeReviewItemPresentation?,
                                     type: Type = Type.PLAIN_COMMENT)
    fun hideMoreReviews()

    enum class Type {
        NO_COMMENT,
        PLAIN_COMMENT,
        AWAITING_MODERATION,
        USER_S_COMMENT
    }

}
