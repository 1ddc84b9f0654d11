package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData

/**
 * Where the purchase screens lead. finishWithResult closes them after [delay] milliseconds,
 * reporting [analyticsLinkData] when given; [continueToPremiumContent] tells whether the purchase
 * flow ended with access to the locked content.
 */
interface PurchaseNavigator {
    fun finishWithResult(delay: Long, analyticsLinkData: AnalyticsLinkData?, continueToPremiumContent: Boolean)

    fun navigateToAllSet()

    fun navigateToSelectPlan()

    fun navigateToExplore(analyticsLinkData: AnalyticsLinkData?)

    fun navigateToSignIn()

    fun navigateToUpdatePassword()
}
