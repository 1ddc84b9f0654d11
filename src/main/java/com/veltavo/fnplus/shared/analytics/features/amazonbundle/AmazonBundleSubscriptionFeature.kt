package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleSubscriptionFeature(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
) {

    /**
     * ntkd repeats pageCurrent and pageType after "fnk:", so change all three together to keep
     * them consistent.
     */
    private val pageData = AnalyticsPageData(
        pageCurrent = "amazon bundle subscription",
        pagePrevious = "",
        contentPageType = "activate subscription",
        ntkd = "fnk:amazon bundle subscription:activate subscription",
    )
}
