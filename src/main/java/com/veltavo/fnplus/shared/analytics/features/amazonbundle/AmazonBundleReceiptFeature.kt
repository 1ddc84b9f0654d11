/*
 * Declares a feature built from the analytics service and the receipt user IQ helper.
 */
package com.veltavo.fnplus.shared.analytics.features.amazonbundle

import com.veltavo.fnplus.shared.analytics.AnalyticsService

class AmazonBundleReceiptFeature(

    analyticsService: AnalyticsService,
    receiptUserIqHelper: ReceiptUserIqHelper,
)
