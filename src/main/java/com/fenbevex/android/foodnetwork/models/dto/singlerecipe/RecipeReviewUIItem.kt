/*
 * Pairs the review rows to show with the recipe's review submission state.
 */
package com.fenbevex.android.foodnetwork.models.dto.singlerecipe

data class RecipeReviewUIItem(
        val reviewItemList: List<ReviewUIItem>,
        val reviewSubmissionState: ReviewSubmissionState
)
