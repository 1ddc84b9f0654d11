package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$PageData$Recipes`(val value: String)
{
    /**
     * Every Search page shares site section "search" and type "search-results".
     */
    ContentSiteSection("search"),
    ContentSubSection("recipes"),
    ContentPageType("search-results"),
    PageName("fnk:search-results:recipes")
}
