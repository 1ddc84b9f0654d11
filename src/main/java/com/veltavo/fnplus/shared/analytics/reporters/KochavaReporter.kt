/*
 * Sends analytics events and deep links to Kochava. Every send first reads isReady, so the first
 * send configures the tracker with the app GUID and with Adobe's tracking id and Marketing Cloud
 * id as identity links.
 */
package com.veltavo.fnplus.shared.analytics.reporters

import android.content.Context

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Fields
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Name
import com.kochava.base.Tracker

import com.adobe.mobile.Analytics
import com.adobe.mobile.Visitor

class KochavaReporter(
    applicationContext: Context,
    kochavaGuid: String
) : AnalyticsReporter {
    override val platform = AnalyticsPlatforms.Kochava

    // The tracker is configured on first use
    val isReady: Boolean by lazy {
        // Kotlin's default lazy is synchronized, so configure runs once. If it throws, the next
        // read tries again.
        Tracker.configure(
            Tracker.Configuration(applicationContext)
                .setIdentityLink(
                    Tracker.IdentityLink()
                        .add("adobevisitorid", Analytics.getTrackingIdentifier())
                        .add(
                            "marketingcloudvisitorid",
                            Visitor.getMarketingCloudId()
                        )
                )
                .setAppGuid(kochavaGuid)
                .setLogLevel(0)
        )
        true
    }

    override fun trackEvent(eventName: Name, contextData: Map<Fields, Any>) {
        when (isReady) {
            true -> Tracker.Event(eventName.value).apply {
                // Each entry becomes a custom attribute keyed by the field's value, with toString
                // of the entry's value, so 3 becomes "3".
                contextData.forEach {
                    addCustom(it.key.value, it.value.toString())
                }
            }

            false -> return
        }.let { Tracker.sendEvent(it) }
    }

    override fun trackDeeplink(deeplinkUri: String) {
        // 16 is Kochava's deep link event type
        when (isReady) {
            true -> Tracker.Event(16).setUri(deeplinkUri)
            false -> return
        }.let { Tracker.sendEvent(it) }
    }

}
