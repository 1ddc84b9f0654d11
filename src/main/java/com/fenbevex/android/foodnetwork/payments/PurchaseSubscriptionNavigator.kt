package com.fenbevex.android.foodnetwork.payments

import android.content.Context
import android.content.Intent
import com.veltavo.fnplus.shared.payments.PurchaseContract.MODE
import com.veltavo.fnplus.shared.payments.SubscriptionNavigator

/**
 * Opens the subscription purchase screen ([PurchaseActivity]) for the screens that offer it: a
 * locked meal plan or class, and the partner-store bundle when it cannot go on.
 */
class PurchaseSubscriptionNavigator : SubscriptionNavigator {

    override fun createIntent(context: Context): Intent =
        PurchaseActivity.createIntent(context, MODE.NA, "", "", "", false)

    /**
     * After the partner-store bundle: a purchase that could not be restored there opens the plans
     * with the not-eligible message. [homeScreen] asks for home behind the plans; the purchase
     * screen always returns to what lies below it, and the bundle screen finishes itself after
     * starting this intent, so home is what the user comes back to.
     */
    override fun createSubscriptionIntent(context: Context, homeScreen: Boolean, isRestorePurchase: Boolean): Intent =
        PurchaseActivity.createIntent(context, MODE.NA, "", "", "", isRestorePurchase)
}
