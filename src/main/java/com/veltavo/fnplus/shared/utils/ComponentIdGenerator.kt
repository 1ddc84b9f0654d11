/*
 * Builds ids from an activityComponent or backgroundComponent prefix, chosen by the argument's
 * type, plus a random non-negative Long.
 */
package com.veltavo.fnplus.shared.utils

import android.app.Activity
import kotlin.random.Random

class ComponentIdGenerator {
    private val idRange = LongRange(0, Long.MAX_VALUE)
    fun generateComponentId(activity: Any?) =
        "${if (activity is Activity) "activityComponent" else
            "backgroundComponent"}_${idRange.random()}"
}
