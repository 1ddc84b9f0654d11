package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleLandingFeature(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
) {

    /**
     * Landing screens put pageType before pageCurrent in ntkd, followed by " landing".
     * pagePrevious is omitted, so the constructor default applies.
     */
    private val pageDataExplore = AnalyticsPageData(
        pageCurrent = "explore",
        contentPageType = "landing",
        ntkd = "fnk:landing:explore landing",
    )

    private val pageDataShows = AnalyticsPageData(
        pageCurrent = "shows",
        contentPageType = "landing",
        ntkd = "fnk:landing:shows landing",
    )

    private val pageDataRecipes = AnalyticsPageData(
        pageCurrent = "recipes",
        contentPageType = "landing",
        ntkd = "fnk:landing:recipes landing",
    )

    private val pageDataClasses = AnalyticsPageData(
        pageCurrent = "classes",
        contentPageType = "landing",
        ntkd = "fnk:landing:classes landing",
    )
}
