/*
 * Holds page data for the explore landing page, whose pageName puts the page type before the
 * section name, unlike the amazon bundle pages.
 */
package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleExploreFeature(
    analyticsService: AnalyticsService,
    receiptUserIqHelper: ReceiptUserIqHelper,
) {

    private val pageData = AnalyticsPageData(
        contentSiteSection = "explore",
        contentPageType = "landing",
        pageName = "fnk:landing:explore landing",
    )
}
