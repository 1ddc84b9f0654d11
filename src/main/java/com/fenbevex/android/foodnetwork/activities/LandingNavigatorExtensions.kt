/*
 * Casts an activity, or a fragment's host activity, to LandingNavigator, and throws
 * IllegalStateException through error() when it does not implement the interface.
 */
package com.fenbevex.android.foodnetwork.activities

import android.app.Activity
import androidx.fragment.app.Fragment

fun Activity.asLandingNavigator(): LandingNavigator {
    return this as? LandingNavigator
        ?: error("Activity must implement LandingNavigator")
}

fun Fragment.asLandingNavigator(): LandingNavigator {
    return requireActivity().asLandingNavigator()
}
