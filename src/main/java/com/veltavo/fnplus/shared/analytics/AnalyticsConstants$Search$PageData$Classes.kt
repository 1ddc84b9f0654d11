package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$PageData$Classes`(val value: String)
{
    ContentSiteSection("search"),
    ContentSubSection("classes"),
    ContentPageType("search-results"),
    /**
     * Page name is the search-results prefix followed by the sub-section.
     */
    PageName("fnk:search-results:classes")
}
