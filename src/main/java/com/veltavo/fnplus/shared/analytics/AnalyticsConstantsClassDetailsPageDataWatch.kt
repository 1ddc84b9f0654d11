package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsClassDetailsPageDataWatch(val value: String) {
    ContentSiteSection("classes"),
    ContentSubSection("live"),
    ContentPageType("watch"),
    /**
     * The second PageName segment repeats ContentPageType, "watch".
     */
    PageName("fnk:watch:PLACEHOLDER")
}
