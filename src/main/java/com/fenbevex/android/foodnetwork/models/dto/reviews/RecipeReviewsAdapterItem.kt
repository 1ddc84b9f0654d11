/*
 * Describes one row of a review list as an integer type code plus an optional header or review
 * payload, with a text state that defaults to NONE.
 */
package com.fenbevex.android.foodnetwork.models.dto.reviews

import com.fenbevex.android.foodnetwork.adapters.reviews.states.TextState

/**
 * Both payloads default to null, and nothing here ties either one to itemType, so the caller must
 * set the payload that matches the type code.
 */
data class RecipeReviewsAdapterItem(
    val itemType: Int,
    val headerItem: HeaderItem? = null,
    val reviewItem: ReviewItem? = null,
    val textState: TextState = TextState.NONE
) {
    data class HeaderItem(
        val reviewCount: Int,
        val rating: Float
    )

    data class ReviewItem(
        val rating: Float,
        val userImageUrl: String,
        val userName: String,
        val reviewContent: String,
        val reviewTimeStamp: String,
        val waitingForModeration: Boolean,
        val reviewLink: String
    )
}
