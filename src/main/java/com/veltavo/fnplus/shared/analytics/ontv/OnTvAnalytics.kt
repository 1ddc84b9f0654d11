/*
 * Reports analytics for the on-TV landing page and its linear-search links. The landing page load
 * merges fixed page data from getLandingPageData with the repository's current link data and sends
 * the result as a PageLoad state. Each linear-search method first saves new link data built from
 * AnalyticsConstants values. It then at once sends a PageLoad state holding only the map that
 * getCurrentLinkData returns, with no page data added.
 */
package com.veltavo.fnplus.shared.analytics.ontv

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LandingPage.PageData.OnTV
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.LocURL
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ModuleName
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class OnTvAnalytics(
    private val analyticsService: AnalyticsService,
    private val analyticsRepository: AnalyticsRepository
) {

    /**
     * Fixed page fields for the landing page; the page name comes from the OnTV constant and the
     * other three are literal strings.
     */
    fun getLandingPageData(): AnalyticsPageData {
        return AnalyticsPageData(
            contentSiteSection = "ontv",
            contentSubSection = "explore",
            contentPageType = "landing",
            pageName = OnTV.PageName.value
        )
    }

    /**
     * Hands the same OnTV page name to the repository; nothing is sent to the analytics service
     * here.
     */
    fun storeLandingPageName() {
        analyticsRepository.storeLandingPageName(pageName = OnTV.PageName.value)
    }

    fun trackLandingPageLoad() {
        val trackMap = mutableMapOf<AnalyticsKey, String>()
        val linkDataMap = analyticsRepository.getCurrentLinkData()
        trackMap.putAll(getLandingPageData().analyticsMap)
        // Link data goes in after the page data, so any key present in both maps takes the link
        // data's value.
        trackMap.putAll(linkDataMap.analyticsMap)
        analyticsService.trackState(state = AnalyticsState.PageLoad, trackMap)
    }

    fun trackLinearSearchExpandSchedule() {
        analyticsRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.LinearSearch.value,
                linkTitle = LinkTitle.LinearSearchExpandSchedule.value,
                locUrl = LocURL.LinearSearchExpandSchedule.value
            )
        )
        // Reads the link data back right after saving it, so the event carries whatever the
        // repository returns as current rather than the object built above.
        analyticsService.trackState(state = AnalyticsState.PageLoad, analyticsRepository.getCurrentLinkData().analyticsMap)
    }

    /**
     * The chef's name is appended to the constant link title after a single space.
     */
    fun trackLinearSearchChef(chefName: String) {
        analyticsRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.LinearSearch.value,
                linkTitle = LinkTitle.LinearSearchChefs.value + " " + chefName,
                locUrl = LocURL.LinearSearchChefs.value
            )
        )
        analyticsService.trackState(state = AnalyticsState.PageLoad, analyticsRepository.getCurrentLinkData().analyticsMap)
    }

    /**
     * The show name is appended to the locUrl in brackets after a colon, so showName "Brunch" adds
     * ":[Brunch]".
     */
    fun trackLinearSearchRecipesFromFavoriteShows(showName: String) {
        analyticsRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.LinearSearch.value,
                linkTitle = LinkTitle.LinearSearchRecipesFromFavoriteShows.value,
                locUrl = LocURL.LinearSearchRecipesFromFavoriteShows.value + ":[$showName]"
            )
        )
        analyticsService.trackState(state = AnalyticsState.PageLoad, analyticsRepository.getCurrentLinkData().analyticsMap)
    }

    fun trackLinearSearchFullSchedule() {
        analyticsRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.LinearSearch.value,
                linkTitle = LinkTitle.LinearSearchFullSchedule.value,
                locUrl = LocURL.LinearSearchFullSchedule.value
            )
        )
        analyticsService.trackState(state = AnalyticsState.PageLoad, analyticsRepository.getCurrentLinkData().analyticsMap)
    }

    fun trackLinearSearchRecipesOnTvNow() {
        analyticsRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.LinearSearch.value,
                linkTitle = LinkTitle.LinearSearchRecipesOnTvNow.value,
                locUrl = LocURL.LinearSearchRecipesOnTvNow.value
            )
        )
        analyticsService.trackState(state = AnalyticsState.PageLoad, analyticsRepository.getCurrentLinkData().analyticsMap)
    }

    /**
     * Saves and sends the same module, link title and locUrl as trackLinearSearchRecipesOnTvNow.
     */
    fun trackLinearSearchRecipesOnTvNowAgain() {
        analyticsRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.LinearSearch.value,
                linkTitle = LinkTitle.LinearSearchRecipesOnTvNow.value,
                locUrl = LocURL.LinearSearchRecipesOnTvNow.value
            )
        )
        analyticsService.trackState(state = AnalyticsState.PageLoad, analyticsRepository.getCurrentLinkData().analyticsMap)
    }

    /**
     * Uses the watch-live CTA title and locUrl constants under the same linear-search module as
     * the other link methods.
     */
    fun trackLinearSearchWatchLive() {
        analyticsRepository.saveLinkData(
            AnalyticsLinkData(
                moduleName = ModuleName.LinearSearch.value,
                linkTitle = LinkTitle.LinearSearchWatchLiveCTA.value,
                locUrl = LocURL.LinearSearchWatchLiveCTA.value
            )
        )
        analyticsService.trackState(state = AnalyticsState.PageLoad, analyticsRepository.getCurrentLinkData().analyticsMap)
    }
}
