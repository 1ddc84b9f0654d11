package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$PageData$TopResults`(val value: String)
{
    ContentSiteSection("search"),
    ContentSubSection("top-results"),
    ContentPageType("search-results"),
    /**
     * Page name says "top results", while the sub-section is "top-results".
     */
    PageName("fnk:search-results:top results")
}
