package com.fenbevex.android.foodnetwork.activities.review.add

/**
 * Callbacks for the two ways the add review screen ends.
 */
interface AddReviewNavigator {
    /**
     * Called when the review was cancelled
     */
    fun onReviewCancelled()

    /**
     * Called when the review was submitted
     */
    fun onReviewSubmitted()
}
