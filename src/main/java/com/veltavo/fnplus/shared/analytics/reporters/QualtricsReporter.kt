package com.veltavo.fnplus.shared.analytics.reporters

import android.content.Context
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Fields
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Name
import com.qualtrics.digital.Qualtrics
import timber.log.Timber

/**
 * Reporter of the feedback intercept SDK. Only events that name the Qualtrics platform reach it;
 * with [sendEvents] false (automation builds) they are dropped so no intercept opens in a test run.
 */
class QualtricsReporter(
    private val context: Context,
    private val sendEvents: Boolean
) : AnalyticsReporter {
    override val platform = AnalyticsPlatforms.Qualtrics

    private val sdk: Qualtrics = Qualtrics.instance()

    override fun trackEvent(eventName: Name, contextData: Map<Fields, Any>) {
        if (!sendEvents) return
        // The SDK stand-in takes no events; the event is logged with its custom parameters.
        Timber.d("%s event %s in %s: %s", sdk, eventName.value, context.packageName,
            contextData.entries.associate { it.key.value to it.value.toString() })
    }
}
