/*
 * Turns a recipe's review collection and the user's own review into review rows. The user's review
 * comes from the API response when it has a timestamp, else from the stored local review, and goes
 * first. Other reviews follow without the user's duplicate, and the state is DONE only when a self
 * review exists.
 */
package com.fenbevex.android.foodnetwork.models.dto.singlerecipe

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.RecipeSelfReview
import com.fenbevex.android.foodnetwork.database.room.entity.RecipeReview
import com.fenbevex.android.foodnetwork.util.SessionUtils

class RecipeUIItemMapper(val sessionUtils: SessionUtils) {
    /**
     * Returns null when neither source has a review, for example an API review with an empty
     * timestamp and a local review with an empty recipeId.
     */
    fun buildSelfReviewItem(review: RecipeSelfReview, localReview: RecipeReview): ReviewUIItem? {
        val reviewTimestamp = review.timestamp
        return when {
            !reviewTimestamp.isNullOrEmpty() -> ReviewUIItem(
                    review.userId ?: "",
                    sessionUtils.getPhotoUrl() ?: "",
                    sessionUtils.displayName,
                    review.timestamp ?: "",
                    review.rating,
                    review.text,
                    true
            )
            // Used only when the API review's timestamp is null or empty, and only if the local
            // review has a non-empty recipeId.
            localReview.recipeId.isNotEmpty() -> ReviewUIItem(
                    localReview.userId,
                    sessionUtils.getPhotoUrl() ?: "",
                    sessionUtils.displayName,
                    localReview.timestamp,
                    localReview.reviewRating,
                    localReview.reviewContent,
                    true
            )
            else -> null
        }
    }

    fun getRecipeReviewUIItem(reviewItems: CollectionItem, selfReviewApiResponse: RecipeSelfReview,
                              selfReviewLocalResponse: RecipeReview): RecipeReviewUIItem {
        val reviewItemList: MutableList<ReviewUIItem> = mutableListOf()

        val selfReviewUIItem: ReviewUIItem? = buildSelfReviewItem(selfReviewApiResponse, selfReviewLocalResponse)
        selfReviewUIItem?.let {
            reviewItemList.add(it)
        }

        // Copied into a new mutable list so removeIf leaves reviewItems untouched; a null items
        // list becomes an empty one.
        val compareListWithSelfReviewItem: MutableList<CollectionItem> = reviewItems.items?.toMutableList()
                ?: mutableListOf()
        // The user's own review is already first in the list, so drop it from the others
        selfReviewUIItem?.let { selfReviewItem ->
            if (compareListWithSelfReviewItem.isNotEmpty()) {
                // Drops every review whose userId equals the self review's; a null userId never
                // matches, since the self userId is a non-null String.
                compareListWithSelfReviewItem.removeIf { it.userId == selfReviewItem.userId }
            }
        }
        val reviews = compareListWithSelfReviewItem.map { collectionItem ->
            ReviewUIItem(
                    collectionItem.userId ?: "",
                    collectionItem.images?.image?.url ?: "",
                    collectionItem.userName ?: "",
                    collectionItem.reviewDate ?: "",
                    collectionItem.rating?.toFloat() ?: 0f,
                    collectionItem.reviewBody,
                    false)
        }
        reviewItemList.addAll(reviews)

        return RecipeReviewUIItem(
                reviewItemList,
                if (selfReviewUIItem == null) ReviewSubmissionState.NONE else ReviewSubmissionState.DONE)
    }
}
