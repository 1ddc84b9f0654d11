/*
 * Builds the explore landing page's analytics page data once per instance and keeps it with the
 * analytics service and receipt helper it is constructed with; nothing here sends an event.
 */
package com.veltavo.fnplus.shared.analytics.features.payments

import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.amazonbundle.ReceiptUserIqHelper

class ExploreAnalytics(
  private val analyticsService: AnalyticsService,
  private val receiptUserIqHelper: ReceiptUserIqHelper
) {

  private val analyticsPageData = AnalyticsPageData(
    contentSiteSection = "explore",
    contentPageType = "landing",
    pageName = "fnk:landing:explore landing"
  )

}
