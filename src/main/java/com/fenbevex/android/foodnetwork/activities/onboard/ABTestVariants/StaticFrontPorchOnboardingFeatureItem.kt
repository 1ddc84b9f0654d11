/*
 * Immutable text, image name and card kind for one static onboarding feature card.
 */
package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants

data class StaticFrontPorchOnboardingFeatureItem(
    val featureHeader: String,
    val featureDescription: String,
    val featureImage: String,
    val cardType: FeatureCardType
)
