package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

/**
 * Host of the preview screens: their get-started button leaves the front porch through it.
 */
interface HeroCardNavigationListener {
    fun onGetStarted()
}
