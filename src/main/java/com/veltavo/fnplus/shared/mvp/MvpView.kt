package com.veltavo.fnplus.shared.mvp

/**
 * A screen a presenter drives. Its retry strategy decides whether a failed stream of the presenter
 * is subscribed again.
 */
interface MvpView {
    fun getRetryStrategy(): RetryStrategy
}
