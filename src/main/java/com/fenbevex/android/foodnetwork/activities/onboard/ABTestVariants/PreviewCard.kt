package com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants

/**
 * One card of the dynamic front porch: its type, texts, the content path it leads to and the
 * name of its drawable.
 */
data class PreviewCard(
    val type: PreviewCardType,
    val header: String,
    val description: String,
    val previewDescription: String,
    val contentUrl: String,
    val imageName: String?
)
