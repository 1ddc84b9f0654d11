package com.veltavo.fnplus.shared.analytics.reporters

import com.adobe.mobile.Analytics

/**
 * Sends actions and states to Adobe Analytics. The context data goes to the SDK as is; events and
 * UserIQ calls are not Adobe's and are left to the other reporters.
 */
class AdobeReporter : AnalyticsReporter {
    override val platform = AnalyticsPlatforms.Adobe

    override fun trackAction(action: String, contextData: Map<String, Any?>) {
        Analytics.trackAction(action, HashMap<String, Any>(contextData.filterValues { it != null }.mapValues { it.value!! }))
    }

    override fun trackState(state: String, contextData: Map<String, Any?>) {
        Analytics.trackState(state, HashMap<String, Any>(contextData.filterValues { it != null }.mapValues { it.value!! }))
    }
}
