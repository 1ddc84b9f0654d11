/*
 * Converts between dp and pixels using the display metrics of the given context; both results are
 * truncated to whole numbers.
 */
package com.fenbevex.android.foodnetwork.player.utils

import android.content.Context
import android.util.DisplayMetrics

object DensityUtils2 {
    fun dpToPx(context: Context, dp: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // Integer math truncates the result: 10 dp at 420 dpi gives 4200 / 160 = 26, not 26.25.
        return dp * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
    }

    fun pxToDp(context: Context, px: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // 27 px at density 2.625 gives 10.28, truncated to 10.
        return (px / displayMetrics.density).toInt()
    }
}
