package com.fenbevex.android.foodnetwork.interfaces.analytics

/**
 * Analytics listener that defers the click action to a callback and does not consume menu clicks
 */
abstract class CallbackAnalyticsListener : BaseAnalyticsListener() {

    /**
     * Must be set before the first click, or performAction throws.
     */
    lateinit var callback: () -> Unit

    override fun consumesClick(): Boolean = false

    override fun performAction() = callback()
}
