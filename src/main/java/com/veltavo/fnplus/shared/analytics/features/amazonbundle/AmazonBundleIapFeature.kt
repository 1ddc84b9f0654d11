package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleIapFeature(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
    receiptUserIqHelper: ReceiptUserIqHelper,
) {

    /**
     * ntkd is "fnk:" plus pageCurrent and pageType joined by colons; update it when either of them
     * changes.
     */
    private val pageData = AnalyticsPageData(
        pageCurrent = "amazon bundle subscription",
        pagePrevious = "",
        contentPageType = "amazon iap",
        ntkd = "fnk:amazon bundle subscription:amazon iap",
    )
}
