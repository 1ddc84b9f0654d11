package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$RecipeDetails$PageData$Single`(val value: String)
{
    ContentSiteSection("recipes"),
    ContentSubSection(""),
    ContentPageType("recipe-details"),
    /**
     * The literal PLACEHOLDER is the last colon-separated segment of this page name.
     */
    PageName("fnk:recipe-details:PLACEHOLDER")
}
