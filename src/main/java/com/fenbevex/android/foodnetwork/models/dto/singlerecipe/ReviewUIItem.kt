/*
 * One review row; isSelfReview marks the user's own review, and rating may be null.
 */
package com.fenbevex.android.foodnetwork.models.dto.singlerecipe

data class ReviewUIItem(
        val userId: String,
        val userProfileUrl: String,
        val userName: String,
        val timestamp: String,
        val rating: Float?,
        val reviewText: String?,
        val isSelfReview: Boolean
)
