package com.veltavo.fnplus.shared.analytics

/**
 * PageName is colon-separated, and its second segment repeats ContentPageType, "all-shows".
 */
enum class AnalyticsConstantsAllShowsPageDataShows(val value: String) {
    ContentSiteSection("shows"),
    ContentPageType("all-shows"),
    PageName("fnk:all-shows:all shows"),
}
