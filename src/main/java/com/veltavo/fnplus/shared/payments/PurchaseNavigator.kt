package com.veltavo.fnplus.shared.payments

/**
 * Where the purchase screens lead. closeScreen closes them after [delayMillis], reporting
 * [event] when given; [success] tells whether the purchase flow ended with access.
 */
interface PurchaseNavigator {
    fun closeScreen(delayMillis: Long, event: ScreenEvent?, success: Boolean)

    fun closeUpsell()

    fun navigateToConfirmation()

    fun navigateToExplore(event: ScreenEvent)

    fun navigateToHome()

    fun showUpsellScreen()
}
