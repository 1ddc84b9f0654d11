/*
 * Turns a "WxH" string into pixel sizes through dpToPx. Null input, or anything other than two
 * parts split on "x", gives null. A non-numeric part gives Density(0, 0).
 */
package com.fenbevex.android.foodnetwork.util

fun parseDensity(
    densityString: String?,
    utils: DensityUtils
): Density? {
    val servingSize =
        densityString
            ?.split("x")
            ?.takeIf { it.size == 2 } ?: return null

    return try {
        Density(
            width = utils.dpToPx(servingSize[0].toInt()),
            height = utils.dpToPx(servingSize[1].toInt())
        )
    } catch (exceptionNumberFormat: NumberFormatException) {
        Density()
    }
}
