package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsClassDetailsPageDataQuestions(val value: String) {
    ContentSiteSection("classes"),
    ContentSubSection("live"),
    ContentPageType("q&a"),
    /**
     * The second PageName segment repeats ContentPageType, "q&a".
     */
    PageName("fnk:q&a:PLACEHOLDER")
}
