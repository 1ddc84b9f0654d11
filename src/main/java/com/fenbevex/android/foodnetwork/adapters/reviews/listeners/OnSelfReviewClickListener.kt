/*
 * Called with no arguments when the own-review edit button is tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.reviews.listeners

interface OnSelfReviewClickListener {
    fun onSelfReviewClick()
}
