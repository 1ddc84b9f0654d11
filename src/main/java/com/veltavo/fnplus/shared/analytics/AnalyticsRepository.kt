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
            Timber.a("Get: $field")
            return field
        }
        set(value) {
            // Inside the setter, field still holds the old value, so this line logs the value
            // being replaced.
            Timber.a("Set: $field")
            field = value
        }
}
