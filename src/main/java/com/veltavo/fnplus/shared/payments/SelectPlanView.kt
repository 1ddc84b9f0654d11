package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.network.dto.Config
import io.reactivex.Observable

/**
 * The screen a subscribed user sees after choosing a plan: it leads on to explore or back to the
 * content that was locked.
 */
interface SelectPlanView {
    val exploreTabClicks: Observable<Any>
    val continueClicks: Observable<Any>

    fun showSubscribedUpsell(
        subscribed: Config.UpsellHolder.Subscribed,
        mode: PurchaseContract.MODE,
        title: String,
        subTitle: String,
        image: String
    )
}
