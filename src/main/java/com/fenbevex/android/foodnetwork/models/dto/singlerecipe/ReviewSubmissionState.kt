/*
 * Lists the states a review submission can be in.
 */
package com.fenbevex.android.foodnetwork.models.dto.singlerecipe

enum class ReviewSubmissionState {
    ERROR,
    NONE,
    LOADING,
    SUBMITTED,
    DONE
}
