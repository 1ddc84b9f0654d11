package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$Module`(val value: String)
{
    SearchLanding("search landing"),
    Search("search"),
    Cancel("cancel"),
    /**
     * Both toggle values share the suffix "diet and allergy toggle".
     */
    RecipeResultsToggle("recipe search - diet and allergy toggle"),
    TopResultsToggle("top results - diet and allergy toggle"),
    SuggestedFilters("suggested filters")
}
