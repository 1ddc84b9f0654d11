package com.veltavo.fnplus.shared.analytics

/**
 * There is no PageName entry; lobby page names live in AnalyticsConstantsClassDetailsPageName.
 */
enum class AnalyticsConstantsClassDetailsPageDataLobby(val value: String) {
    ContentSiteSection("classes"),
    ContentSubSection("live"),
    ContentPageType("lobby"),
}
