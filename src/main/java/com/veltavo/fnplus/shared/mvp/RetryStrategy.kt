package com.veltavo.fnplus.shared.mvp

import io.reactivex.Observable

/**
 * Decides for each error of a stream whether it is subscribed again: an emission of the returned
 * observable retries, an error (or completion) ends the stream.
 */
interface RetryStrategy {
    fun handleRetry(error: Throwable): Observable<Unit>
}
