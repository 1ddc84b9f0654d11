package com.veltavo.fnplus.shared.analytics

/**
 * There is no ContentSubSection entry, unlike the live class page-data enums.
 */
enum class AnalyticsConstantsClassDetailsPageDataSchedule(val value: String) {
    ContentSiteSection("classes"),
    ContentPageType("schedule"),
    PageName("fnk:schedule:classes schedule")
}
