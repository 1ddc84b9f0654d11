package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Review$PageData$Class$OnDemand`(val value: String)
{
    ContentSiteSection("classes"),
    /**
     * Hyphenated "on-demand"; this is the only field that differs from Live.
     */
    ContentSubSection("on-demand"),
    ContentPageType("create-review"),
    PageName("fnk:create-review:PLACEHOLDER")
}
