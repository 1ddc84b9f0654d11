package com.veltavo.fnplus.shared.payments

import android.content.Context
import android.content.Intent

/**
 * Opens the subscription (plan purchase) screen from any screen that offers it.
 */
interface SubscriptionNavigator {

    /** The subscription screen as a locked screen's upsell opens it. */
    fun createIntent(context: Context): Intent

    /**
     * The subscription screen after an Amazon bundle: [homeScreen] when the app's home is to be
     * shown behind it, [isRestorePurchase] when it comes from a partner-store purchase that could
     * not be restored, so the screen tells the account is not eligible for the offer.
     */
    fun createSubscriptionIntent(context: Context, homeScreen: Boolean, isRestorePurchase: Boolean): Intent
}
