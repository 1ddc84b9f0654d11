package com.veltavo.fnplus.shared.analytics

enum class AnalyticsConstantsClassDetailsPageDataLive(val value: String) {
    ContentSiteSection("classes"),
    ContentSubSection("live"),
    /**
     * ContentPageType equals AnalyticsConstantsContentPageType.ClassesLive and
     * AnalyticsConstantsContentSiteSection.ClassesLiveDetails.
     */
    ContentPageType("classes-live-details"),
    PageName("fnk:classes-live-details:PLACEHOLDER"),
}
