package com.veltavo.fnplus.shared.payments

import io.reactivex.Observable

/**
 * The screen that re-sends the stored purchases: close and reload clicks, and the outcome message.
 */
interface PurchaseCompletionView {
    val closeClicks: Observable<Any>
    val reloadClicks: Observable<Any>

    fun showSuccess(message: String)

    fun error(message: String)

    fun close()
}
