package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants

/**
 * Body of the onboarding experience test: the variant letter that the target request picked.
 */
data class VariantResponse(val variant: String)
