package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsClassDetailsPageDataRecipes(val value: String) {
    ContentSiteSection("classes"),
    ContentSubSection("live"),
    ContentPageType("recipes"),
    /**
     * The PageName segment is "recipe" while ContentPageType is "recipes".
     */
    PageName("fnk:recipe:PLACEHOLDER")
}
