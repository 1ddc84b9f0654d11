package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$PageData$MealPlan`(val value: String)
{
    ContentSiteSection("search"),
    ContentSubSection("meal plans"),
    ContentPageType("search-results"),
    /**
     * Page name contains a space in "meal plans", matching the sub-section.
     */
    PageName("fnk:search-results:meal plans")
}
