package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$RecipeDetails$PageData$Substitutions`(val value: String)
{
    ContentSiteSection("recipes"),
    /**
     * Shares site section and page type with Single; only sub-section and name differ.
     */
    ContentSubSection("substitutions"),
    ContentPageType("recipe-details"),
    PageName("fnk:recipe-substitutions:PLACEHOLDER")
}
