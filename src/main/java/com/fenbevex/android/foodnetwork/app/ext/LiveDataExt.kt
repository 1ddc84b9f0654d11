/*
 * Observes LiveData under the owner's lifecycle, passing only non-null values to the lambda.
 */
package com.fenbevex.android.foodnetwork.app.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observeNonNull(liveData: LiveData<T>, lambda: (T) -> Unit) {
    liveData.observe(this) { notNull ->
        notNull?.let(lambda)
    }
}
