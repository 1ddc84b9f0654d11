package com.veltavo.fnplus.shared.analytics

import timber.log.Timber

/**
 * Repository that stores current analytics related states(eg. current page name, link data).
 */
class AnalyticsRepository {

    var currentPageName: String? = null
    /**
     * Starts with an empty module name and link title rather than null.
     */
    var linkData: AnalyticsLinkData = AnalyticsLinkData("", "")
        get() {
            Timber.d("Get: $field")
            return field
        }
        set(value) {
            // Inside the setter, field still holds the old value, so this line logs the value
            // being replaced.
            Timber.d("Set: $field")
            field = value
        }

    /**
     * The current page name, or "" before any page was tracked.
     */
    fun getPageName(): String = currentPageName.orEmpty()

    /**
     * Keeps the tapped link as the link data that the next page load reports.
     */
    fun trackLink(link: AnalyticsLinkData) {
        linkData = link
    }
}
