package com.veltavo.fnplus.shared.payments.manager

import android.app.Activity
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.payments.PurchaseData
import com.veltavo.fnplus.shared.payments.PurchaseUpdate
import io.reactivex.Flowable
import io.reactivex.Observable

interface BillingManager {

    /**
     * Initialize the billing manager
     */
    fun initialize()

    /**
     * Returns an observable of billing events
     *
     * @return Observable of billing events
     */
    val billingEvents: Flowable<PurchaseUpdate>

    /**
     * Returns an observable of purchase updates
     */
    val purchaseUpdates: Observable<PurchaseData>

    /**
     * The element type is Any, so subscribers must check each value's type themselves.
     */
    val purchaseStates: Observable<Any>

    /**
     * Checks for pending purchases.
     */
    fun checkPendingPurchases(enable: Boolean = true)

    /**
     * Consumes the purchase identified by [purchaseToken].
     */
    fun consumePurchase(purchaseToken: String)

    /**
     * Loads the given plans
     */
    fun loadPlans(plans: List<Plan>)

    /**
     * Launches the purchase flow for the given plan
     */
    fun launchPurchaseFlow(activity: Activity, plan: Plan, offerToken: String?)

    /**
     * value holds the lowercase string form of each platform, such as "firetv" for FireTv.
     */
    enum class Platform(val value: String) {
        FireOs("fireos"),
        FireTv("firetv"),
        Android("android");

        /** Whether [value] contains [text]: "fire" picks out both Fire platforms. */
        operator fun contains(text: String): Boolean = value.contains(text)
    }

    enum class IapResponseCode {
        /**
         * Indicates that the purchase or operation was completed successfully.
         */
        SUCCESSFUL,

        /**
         * Indicates that the purchase or operation has failed.
         */
        FAILED,

        /**
         * Indicates that the requested SKU is invalid.
         */
        INVALID_SKU,

        /**
         * Indicates that the operation failed because the item was already purchased by the user.
         */
        ALREADY_PURCHASED,

        /**
         * Indicates that IAP is not supported.
         */
        NOT_SUPPORTED
    }

    /**
     * Extends Throwable rather than Exception, so a catch (e: Exception) block does not catch it.
     */
    class BillingManagerException(override val message: String) : Throwable(message)

    /**
     * reason appears only through toString; message stays null because the no-argument Exception
     * constructor is used.
     */
    class PurchaseUpdatesException(private val reason: String) : Exception() {
        override fun toString(): String {
            return "PurchaseUpdatesException(reason='$reason')"
        }
    }

    /**
     * Like BillingManagerException, this is a Throwable but not an Exception.
     */
    class NoPendingPurchases(override val message: String) : Throwable(message)

    class PurchaseException() : Exception() {
        /**
         * Readable from outside but settable only inside this class; it starts as null.
         */
        var status: IapResponseCode? = null
            private set

        override fun toString(): String {
            return "PurchaseException(status=$status)"
        }
    }
}
