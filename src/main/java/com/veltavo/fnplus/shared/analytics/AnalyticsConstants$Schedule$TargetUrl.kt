package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Schedule$TargetUrl`(val value: String)
{
    /**
     * Hyphenated "on-page", matching RecipeDetails and Review but not Search.
     */
    OnPageInteraction("on-page interaction")
}
