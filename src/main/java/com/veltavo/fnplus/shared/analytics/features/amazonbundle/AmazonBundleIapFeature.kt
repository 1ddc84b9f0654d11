/*
 * Holds page data for the amazon iap screen of the amazon bundle subscription section. It has an
 * empty sub-section, and its pageName joins the fnk prefix, section and page type with colons.
 */
package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleIapFeature(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
    receiptUserIqHelper: ReceiptUserIqHelper,
) {

    private val pageData = AnalyticsPageData(
        contentSiteSection = "amazon bundle subscription",
        contentSubSection = "",
        contentPageType = "amazon iap",
        pageName = "fnk:amazon bundle subscription:amazon iap",
    )
}
