/*
 * Exposes a stream of rating values, the current rating and a reset.
 */
package com.fenbevex.android.foodnetwork.views.recipe

import rx.Observable

interface NoReviews {
    fun reviewClicks(): Observable<Float>
    fun rating(): Float
    fun cleanRating()
}
