package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$PageData$Shows`(val value: String)
{
    ContentSiteSection("search"),
    ContentSubSection("shows"),
    ContentPageType("search-results"),
    /**
     * No PLACEHOLDER segment; the page name is complete as written.
     */
    PageName("fnk:search-results:shows")
}
