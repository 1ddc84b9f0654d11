/*
 * Holds the header and description text for one feature row.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.SinglePage

data class SinglePageOnboardingFeatureItem(
    val featureHeader: String,
    val featureDescription: String,
)
