package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Review$PageData$Class$Live`(val value: String)
{
    ContentSiteSection("classes"),
    ContentSubSection("live"),
    ContentPageType("create-review"),
    /**
     * Same page name as OnDemand; only the sub-section tells them apart.
     */
    PageName("fnk:create-review:PLACEHOLDER")
}
