package com.veltavo.fnplus.shared.analytics

enum class `AnalyticsConstants$Search$Action`(val value: String)
{
    DeletePreviousTerm("delete previous term"),
    OpenFilters("open filters"),
    CancelFilters("cancel filters"),
    TapSeeMoreCourses("see more courses"),
    TapSeeMoreShows("see more shows"),
    /**
     * Only value here containing a colon, unlike the plain phrases above.
     */
    ClickToggle("search results:toggle")
}
