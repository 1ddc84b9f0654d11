package com.fenbevex.android.foodnetwork.player.listeners

/**
 * Carries no reason or item; the implementer decides what to retry.
 */
interface RetryListener {
    /**
     * Callback that fires when a retry is requested.
     */
    fun onRetry()
}
