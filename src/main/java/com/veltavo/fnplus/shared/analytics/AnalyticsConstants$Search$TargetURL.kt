package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$TargetURL`(val value: String)
{
    /**
     * Spelled "on page" without a hyphen, unlike RecipeDetails, Review and Schedule.
     */
    OnPageInteraction("on page interaction")
}
