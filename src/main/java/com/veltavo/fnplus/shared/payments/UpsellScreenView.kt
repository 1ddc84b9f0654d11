package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.network.dto.Config
import io.reactivex.Observable

/**
 * The upsell shown to a user who is not signed in: the free-trial button and the close buttons.
 */
interface UpsellScreenView {
    val freeTrialClicks: Observable<Any>
    val closeButtonSelections: Observable<PurchaseContract.CloseButton>

    fun showUpsell(upsellHolder: Config.UpsellHolder)
}
