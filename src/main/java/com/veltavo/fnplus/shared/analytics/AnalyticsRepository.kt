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
        @JvmName("linkDataValue")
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
     * The module data the last module action stored, sent with the next page load or action; null
     * until one is stored.
     */
    private var moduleData: AnalyticsModuleData? = null

    fun getModuleData(): AnalyticsModuleData? = moduleData

    fun setModuleData(data: AnalyticsModuleData?) {
        moduleData = data
    }

    /**
     * The current page name, or "" before any page was tracked.
     */
    fun getPageName(): String = currentPageName.orEmpty()

    /**
     * Keeps the tapped link as the link data that the next page load reports.
     */
    fun trackLink(linkData: AnalyticsLinkData) {
        this.linkData = linkData
    }

    /* The trackers keep and read the link data under these names too. */
    fun saveLinkData(link: AnalyticsLinkData) = trackLink(link)

    fun updateLinkData(link: AnalyticsLinkData) = trackLink(link)

    fun addLink(link: AnalyticsLinkData) = trackLink(link)

    fun addLinkData(link: AnalyticsLinkData) = trackLink(link)

    fun trackLinkClick(data: AnalyticsLinkData) = trackLink(data)

    fun getLinkData(): AnalyticsLinkData = linkData

    fun getCurrentLinkData(): AnalyticsLinkData = linkData

    fun getCurrentLink(): AnalyticsLinkData = linkData

    fun lastLinkData(): AnalyticsLinkData = linkData

    fun currentPageData(): AnalyticsLinkData = linkData

    /** A page view keeps the page's name as the screen now tracked, as [trackPage]. */
    fun trackPageView(pageName: String) = trackPage(pageName)

    /** The screen now tracked: the page name kept by trackPage, null before any. */
    fun getScreenId(): String? = currentPageName

    /** Keeps the name of the page now shown, read back by getPageName. */
    fun trackPage(pageName: String) {
        currentPageName = pageName
    }

    fun updatePageName(pageName: String) = trackPage(pageName)

    fun storeLandingPageName(pageName: String) = trackPage(pageName)

    val currentLinkData: AnalyticsLinkData
        @JvmName("currentLinkDataValue")
        get() = linkData

    fun currentLinkData(): AnalyticsLinkData = linkData

    /** Link data with no module or title, for a page reached without a tracked link. */
    fun getDefaultLinkData(): AnalyticsLinkData = AnalyticsLinkData("", "")

    fun defaultLinkData(): AnalyticsLinkData = getDefaultLinkData()
}
