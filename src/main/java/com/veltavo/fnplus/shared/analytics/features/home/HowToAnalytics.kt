/*
 * Reports analytics for the how-to landing page. Page data is rebuilt from constants on every
 * call. A video open sends an action that merges that page data with link data built from the item
 * name. A page load sends a state that merges the same page data with the repository's current
 * link data.
 */
package com.veltavo.fnplus.shared.analytics.features.home

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class HowToAnalytics(
    private val service: AnalyticsService,
    private val repository: AnalyticsRepository,
) {

    fun buildHowToPageData() =
        AnalyticsPageData(
            contentSiteSection = AnalyticsConstants.LandingPage.PageData.HowTo.ContentSiteSection.value,
            contentPageType = AnalyticsConstants.LandingPage.Common.ContentPageType.value,
            pageName = AnalyticsConstants.LandingPage.PageData.HowTo.PageName.value,
        )

    fun getCurrentPage() = repository.getLinkData()
    /**
     * Records the how-to page name through the repository. Nothing is sent to the service
     * directly.
     */
    fun trackHowToPage() = repository.trackPage(AnalyticsConstants.LandingPage.PageData.HowTo.PageName.value)

    /**
     * Link keys are added after page keys, so on a shared key the link value is sent.
     */
    fun trackHowToVideoOpen(itemName: String) {
        val params = mutableMapOf<AnalyticsKey, String>()

        val pageData = buildHowToPageData()

        val lData = AnalyticsLinkData(
            moduleName = AnalyticsConstants.LandingPage.LinkData.Module.HowTo.value,
            linkTitle = itemName,
            locUrl = pageData.pageName
        )

        params.putAll(pageData.toAnalyticsMap())
        params.putAll(lData.toAnalyticsMap())

        service.trackAction(AnalyticsAction.HowToVideoOpen, params)
    }

    /**
     * Whatever link the repository holds at call time becomes the link context of this state, so a
     * tap recorded just before shows up here.
     */
    fun sendPageLoad() {
        val params = mutableMapOf<AnalyticsKey, String>()

        val lData = repository.getLinkData()
        val pageData = buildHowToPageData()

        params.putAll(pageData.toAnalyticsMap())
        params.putAll(lData.toAnalyticsMap())

        service.trackState(AnalyticsState.PageLoad, params)
    }

}
