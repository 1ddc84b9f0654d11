/*
 * Parses a size like "320x50" into width and height. Sizes without exactly two parts keep 300x250,
 * and a parse error is logged.
 */
package com.fenbevex.android.foodnetwork.models.ad

import timber.log.Timber

data class AdDimensions(val size: String) {
    var width = 300
    var height = 250

    init {
        val dimensions = size.split("x")
        if (dimensions.size == 2) {
            try {
                width = Integer.parseInt(dimensions[0])
                height = Integer.parseInt(dimensions[1])
            } catch (e: NumberFormatException) {
                Timber.e(e)
            }
        }
    }
}
