/*
 * Two RxJava mappers that ignore their input and turn any event into a fixed CloseButton value,
 * CLOSE or NO_THANKS.
 */
package com.fenbevex.android.foodnetwork.payments

import com.veltavo.fnplus.shared.payments.PurchaseContract.CloseButton
import io.reactivex.functions.Function

object CloseMapper : Function<Any, CloseButton> {
  override fun apply(t: Any) = CloseButton.CLOSE
}

object NoThanksMapper : Function<Any, CloseButton> {
  override fun apply(t: Any) = CloseButton.NO_THANKS
}
