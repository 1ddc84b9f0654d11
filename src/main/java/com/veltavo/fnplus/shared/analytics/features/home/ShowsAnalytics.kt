/*
 * Builds fixed page data for the shows landing page. The constructor takes a service and a
 * repository but keeps neither, so nothing here sends analytics.
 */
package com.veltavo.fnplus.shared.analytics.features.home

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class ShowsAnalytics(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
) {

    /**
     * Used as the page name in the page data built below.
     */
    private fun getPageName() = "fnk:landing:shows landing"

    fun buildPageData() =
        AnalyticsPageData(
            contentSiteSection = "shows",
            contentSubSection = "explore",
            contentPageType = "landing",
            pageName = getPageName()
        )

}
