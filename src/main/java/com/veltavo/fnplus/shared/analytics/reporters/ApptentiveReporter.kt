package com.veltavo.fnplus.shared.analytics.reporters

import android.content.Context
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Fields
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events.Name
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import timber.log.Timber

/**
 * Hands the events that name the Apptentive platform to the in-app feedback service, tagged with
 * the signed-in user. The feedback SDK is not part of this build, so each event is written to the
 * log in the form the SDK's engage call takes (event name and custom data).
 */
class ApptentiveReporter(
    private val context: Context,
    private val persistentDataManager: AnalyticsPersistentDataManager
) : AnalyticsReporter {
    override val platform = AnalyticsPlatforms.Apptentive

    override fun trackEvent(eventName: Name, contextData: Map<Fields, Any>) {
        val customData = contextData.entries.associate { it.key.value to it.value.toString() } +
            ("userId" to persistentDataManager.getUserId())
        Timber.d("engage %s in %s: %s", eventName.value, context.packageName, customData)
    }
}
