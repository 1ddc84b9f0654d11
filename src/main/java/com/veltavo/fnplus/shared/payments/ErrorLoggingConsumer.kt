/*
 * An RxJava error consumer that logs each throwable it receives through Timber at error level.
 */
package com.veltavo.fnplus.shared.payments

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLoggingConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
