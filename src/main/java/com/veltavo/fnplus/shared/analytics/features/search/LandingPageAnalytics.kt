/*
 * Sends landing-page analytics for classes, recipes and shows, using page data that callers set
 * once and that is read on each later call. Filter and see-results taps are sent at once as
 * actions through sendAction, which merges link values with the page's values. Difficulty browsing
 * is sent at once as a page-load state. Card taps send nothing; they only stage link data in the
 * shared AnalyticsRepository, and trackLandingPageLoad later reads that staged data and sends it.
 * For the page name and page keys to appear, setPageData must run before the tracking calls, and a
 * card tap must come before the page load that should report it.
 */
package com.veltavo.fnplus.shared.analytics.features.search

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class LandingPageAnalytics internal constructor(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {

    /**
     * Stays null until setPageData runs; while it is null, getPageName yields "" and no page keys
     * are merged into sent data.
     */
    private var pageData: AnalyticsPageData? = null

    /**
     * The name is read on every call, so link data built before setPageData carries an empty
     * targetURL.
     */
    fun getPageName() = pageData?.trackedPageName() ?: ""

    /**
     * Only builds the link data; nothing is sent or staged here. The targetURL is captured when
     * this is called.
     */
    fun buildBackLink() = AnalyticsLinkData(
        linkName = "back",
        linkTitle = "back",
        targetURL = getPageName(),
        linkTrackVars = "0"
    )

    fun setPageData(pageData: AnalyticsPageData) {
        this.pageData = pageData
    }

    /**
     * Link values go in first and page values second, so on a key both share, the page value is
     * the one sent.
     */
    private fun sendAction(
        action: AnalyticsAction,
        linkData: AnalyticsLinkData
    ) {

        val additionalValues: MutableMap<AnalyticsKey, String?> = mutableMapOf()

        additionalValues.putAll(linkData.linkKeyValues())
        pageData?.let {
            additionalValues.putAll(it.pageKeyValues())
        }

        analyticsService.trackActionWithKeys(
            action = action,
            additionalValues = additionalValues
        )
    }

    /**
     * The targetURL is the current page name, while the matching see-results call below uses a
     * fixed landing target.
     */
    fun trackFilterClasses() {
        val linkData = AnalyticsLinkData(
            linkName = "landing page filter",
            linkTitle = "filter classes",
            targetURL = getPageName(),
            linkTrackVars = "0"
        )
        sendAction(
            action = AnalyticsAction.FilterClasses,
            linkData = linkData
        )
    }

    /**
     * Shares the SeeResults action with the recipes and shows variants; only targetURL tells them
     * apart.
     */
    fun trackSeeResultsClasses() {
        val linkData = AnalyticsLinkData(
            linkName = "landing page filter",
            linkTitle = "see results",
            targetURL = "fnk:landing:classes landing",
            linkTrackVars = "0"
        )
        sendAction(
            action = AnalyticsAction.SeeResults,
            linkData = linkData
        )
    }

    /**
     * Stages rather than sends, replacing any earlier staged link; for example, position 3 is
     * stored as linkTrackVars "3".
     */
    fun trackCourseCard(rowName: String, itemPosition: Int) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = rowName,
                linkTitle = "course card",
                targetURL = getPageName(),
                linkTrackVars = itemPosition.toString()
            )
        )
    }

    /**
     * Same staging as trackCourseCard; only linkTitle differs.
     */
    fun trackOnDemandClassCard(rowName: String, itemPosition: Int) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = rowName,
                linkTitle = "on-demand class card",
                targetURL = getPageName(),
                linkTrackVars = itemPosition.toString()
            )
        )
    }

    /**
     * Takes the link data staged by a card tap and replaces its location (locUrl) with the
     * current page name before sending it as a page-load state.
     */
    fun trackLandingPageLoad() {
        val state = AnalyticsState.PageLoad
        val dataToSend: MutableMap<AnalyticsKey, String?> = mutableMapOf()
        // The locUrl override goes only into the data sent here; this method does not store it
        // back in the repository.
        val linkData = analyticsRepository.currentLinkData().copy(
            locUrl = getPageName()
        )
        dataToSend.putAll(linkData.linkKeyValues())
        pageData?.let {
            dataToSend.putAll(it.pageKeyValues())
        }
        analyticsService.trackStateWithKeys(state, dataToSend)
    }

    /**
     * Sent at once as a page-load state and never staged. For example, "beginner" gives the
     * linkTitle "classes:browse by difficulty:beginner".
     */
    fun trackDifficultyBrowse(difficultyType: String) {
        val state = AnalyticsState.PageLoad
        val dataToSend: MutableMap<AnalyticsKey, String?> = mutableMapOf()
        val linkData = AnalyticsLinkData(
            linkName = "classes:browse by difficulty",
            linkTitle = "classes:browse by difficulty:$difficultyType",
            targetURL = getPageName()
        )
        dataToSend.putAll(linkData.linkKeyValues())
        pageData?.let {
            dataToSend.putAll(it.pageKeyValues())
        }
        analyticsService.trackStateWithKeys(state, dataToSend)
    }

    /**
     * Stages a recipe-card tap for the next page load, like the other card methods.
     */
    fun trackRecipeCard(rowName: String, itemPosition: Int) {
        analyticsRepository.updateLinkData(
            AnalyticsLinkData(
                linkName = rowName,
                linkTitle = "recipe card",
                targetURL = getPageName(),
                linkTrackVars = itemPosition.toString()
            )
        )
    }

    /**
     * Sent at once through sendAction with position "0".
     */
    fun trackFilterRecipes() {
        val linkData = AnalyticsLinkData(
            linkName = "landing page filter",
            linkTitle = "filter recipes",
            targetURL = getPageName(),
            linkTrackVars = "0"
        )
        sendAction(
            action = AnalyticsAction.FilterRecipes,
            linkData = linkData
        )
    }

    /**
     * The targetURL is the fixed recipes landing value, not the current page name.
     */
    fun trackSeeResultsRecipes() {
        val linkData = AnalyticsLinkData(
            linkName = "landing page filter",
            linkTitle = "see results",
            targetURL = "fnk:landing:recipes landing",
            linkTrackVars = "0"
        )
        sendAction(
            action = AnalyticsAction.SeeResults,
            linkData = linkData
        )
    }

    /**
     * Same as the other filter taps, under the FilterShows action.
     */
    fun trackFilterShows() {
        val linkData = AnalyticsLinkData(
            linkName = "landing page filter",
            linkTitle = "filter shows",
            targetURL = getPageName(),
            linkTrackVars = "0"
        )
        sendAction(
            action = AnalyticsAction.FilterShows,
            linkData = linkData
        )
    }

    /**
     * The targetURL is the fixed shows landing value.
     */
    fun trackSeeResultsShows() {
        val linkData = AnalyticsLinkData(
            linkName = "landing page filter",
            linkTitle = "see results",
            targetURL = "fnk:landing:shows landing",
            linkTrackVars = "0"
        )
        sendAction(
            action = AnalyticsAction.SeeResults,
            linkData = linkData
        )
    }
}
