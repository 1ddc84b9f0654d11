/*
 * Holds page data for the choose plan screen of the amazon bundle subscription section, with an
 * empty sub-section. Its pageName joins the fnk prefix, site section and page type with colons.
 */
package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleChoosePlanFeature(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
) {

    private val pageData = AnalyticsPageData(
        contentSiteSection = "amazon bundle subscription",
        contentSubSection = "",
        contentPageType = "choose plan",
        pageName = "fnk:amazon bundle subscription:choose plan",
    )
}
