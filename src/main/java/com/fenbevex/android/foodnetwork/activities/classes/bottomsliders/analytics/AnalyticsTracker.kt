/*
 * Declares sending a Serializable event and building its AnalyticsLinkData, which may be null.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import java.io.Serializable

interface AnalyticsTracker {

    fun sendEvent(event: Serializable)

    fun buildEvent(event: Serializable): AnalyticsLinkData?
}
