package com.veltavo.fnplus.shared.analytics.features.payments

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

/**
 * Reports a verified store subscription: the plan (the store's product id), the receipt (the
 * purchase token) and the store it was bought in, as the purchase-complete page state.
 */
open class SubscriptionCompleteTrackingManager(
    private val analyticsService: AnalyticsService,
    private val store: String
) {
    fun trackSubscriptionComplete(productId: String, token: String) {
        analyticsService.trackState(
            AnalyticsState.PurchaseComplete,
            mapOf(
                AnalyticsKey.SubscriptionPlan to productId,
                AnalyticsKey.ReceiptId to token,
                AnalyticsKey.Platform to store
            )
        )
    }
}

/** A subscription bought in the Amazon store (Fire devices). */
class AmazonSubscriptionCompleteTrackingManager(analyticsService: AnalyticsService) :
    SubscriptionCompleteTrackingManager(analyticsService, "amazon")

/** A subscription bought in the Google Play store. */
class GoogleSubscriptionCompleteTrackingManager(analyticsService: AnalyticsService) :
    SubscriptionCompleteTrackingManager(analyticsService, "google")
