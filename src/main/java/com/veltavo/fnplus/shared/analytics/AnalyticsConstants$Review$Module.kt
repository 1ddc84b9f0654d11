package com.veltavo.fnplus.shared.analytics

/**
 * Reordering constants changes their ordinals and the order values() returns.
 */
enum class `AnalyticsConstants$Review$Module`(val value: String)
{
    RecipeReview("recipe review"),
    Close("close"),
    PostClassReview("post class review")
}
