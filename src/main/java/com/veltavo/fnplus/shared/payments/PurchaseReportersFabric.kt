package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.analytics.features.payments.PaymentsAnalytics
import com.veltavo.fnplus.shared.analytics.features.payments.PurchaseUpSellScreenManager

/**
 * The analytics of the purchase screens, handed to the presenter with its view: the upsell
 * screen's page and module tracking, and the plan and upsell reporting.
 */
class PurchaseReportersFabric(
    val upSellScreenManager: PurchaseUpSellScreenManager?,
    private val paymentsAnalytics: PaymentsAnalytics?
) {
    val upsellReporter: PaymentsAnalytics?
        get() = paymentsAnalytics

    val purchaseReporter: PaymentsAnalytics?
        get() = paymentsAnalytics
}
