/*
 * Holds page data for the activate subscription screen of the amazon bundle subscription section.
 * As on the other bundle pages, the sub-section is empty and pageName joins the prefix, section
 * and page type with colons.
 */
package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleSubscriptionFeature(
    analyticsService: AnalyticsService,
    analyticsRepository: AnalyticsRepository,
) {

    private val pageData = AnalyticsPageData(
        contentSiteSection = "amazon bundle subscription",
        contentSubSection = "",
        contentPageType = "activate subscription",
        pageName = "fnk:amazon bundle subscription:activate subscription",
    )
}
