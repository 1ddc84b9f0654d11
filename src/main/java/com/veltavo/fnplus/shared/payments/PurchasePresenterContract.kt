/*
 * Declares what the purchase screens call on their presenter: setup passes the mode and texts, the
 * attach methods hand over each screen's view, and the rest read the mode or confirmation event or
 * report back presses and plan visibility.
 */
package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.payments.manager.BillingManager

/**
 * What the purchase screens ask of their presenter.
 */
interface PurchasePresenterContract {
    fun getCurrentMode(): PurchaseContract.MODE

    fun getConfirmationEvent(): ScreenEvent

    fun onBackPressed()

    fun setup(mode: PurchaseContract.MODE, title: String, subTitle: String, image: String)

    fun attachReceiptView(view: PurchaseCompletionView, billingManager: BillingManager)

    /**
     * Only this attach call brings the navigator and the analytics reporters.
     */
    fun attachView(view: PurchaseView, purchaseReportersFabric: PurchaseReportersFabric, navigator: PurchaseNavigator)

    fun attachUpsellView(view: UpsellScreenView)

    fun attachSelectPlanView(view: SelectPlanView)

    fun attachPricePlansView(pricePlansView: PricePlansView)

    fun onPlansShown()

    fun onPlansHidden()
}
