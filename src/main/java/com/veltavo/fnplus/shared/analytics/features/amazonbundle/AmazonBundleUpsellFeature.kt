/*
 * Holds two page data values for the amazon bundle upsell screen, the second derived from the
 * first.
 */
package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleUpsellFeature(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
) {

    private val upsellEvent = AnalyticsPageData(
        contentSiteSection = "amazon bundle subscription",
        contentSubSection = "",
        contentPageType = "upsell",
        pageName = "fnk:amazon bundle subscription:upsell",
    )

    /**
     * copy keeps the section, empty sub-section and page type of upsellEvent and replaces only
     * pageName.
     */
    private val upsellRetargetEvent = upsellEvent.copy(
        pageName = "fnk:amazon bundle subscription:upsell retarget combined",
    )
}
