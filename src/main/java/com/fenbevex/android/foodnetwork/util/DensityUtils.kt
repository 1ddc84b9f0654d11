package com.fenbevex.android.foodnetwork.util

import android.content.res.Resources

/**
 * Utility class for converting between dp and px
 */
class DensityUtils {

    private val mDensity: Float by lazy { Resources.getSystem().displayMetrics.density }

    /**
     * The result is truncated toward zero: 3 dp at a density of 2.625 gives 7.875, returned as 7
     * px.
     */
    private fun convertDimension(dimension: Float, convertToPx: Boolean): Int =
        if (convertToPx) {
            dimension * mDensity
        } else {
            dimension / mDensity
        }.toInt()

    fun dpToPx(dp: Int): Int = convertDimension(dp.toFloat(), true)

    fun toPx(dp: Int): Int = dpToPx(dp)

    /** Pixels to dp, truncated like dpToPx: 300 px at a density of 2 gives 150. */
    fun convertPixels(px: Float): Int = convertDimension(px, false)
}
