/*
 * Get-started and skip callbacks that PreviewAdapter hands to the hero card holder.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch

interface GetStartedListener {
    fun onGetStarted()
    fun onSkip()
}
