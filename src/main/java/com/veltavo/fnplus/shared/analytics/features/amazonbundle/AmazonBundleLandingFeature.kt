/*
 * Holds page data for four landing pages: explore, shows, recipes and classes. Each one sets only
 * the site section, page type and pageName, so none passes a sub-section. Each pageName follows
 * the form fnk:landing:<section> landing; for example, section "shows" gives "fnk:landing:shows
 * landing".
 */
package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleLandingFeature(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
) {

    private val pageDataExplore = AnalyticsPageData(
        contentSiteSection = "explore",
        contentPageType = "landing",
        pageName = "fnk:landing:explore landing",
    )

    private val pageDataShows = AnalyticsPageData(
        contentSiteSection = "shows",
        contentPageType = "landing",
        pageName = "fnk:landing:shows landing",
    )

    private val pageDataRecipes = AnalyticsPageData(
        contentSiteSection = "recipes",
        contentPageType = "landing",
        pageName = "fnk:landing:recipes landing",
    )

    private val pageDataClasses = AnalyticsPageData(
        contentSiteSection = "classes",
        contentPageType = "landing",
        pageName = "fnk:landing:classes landing",
    )
}
