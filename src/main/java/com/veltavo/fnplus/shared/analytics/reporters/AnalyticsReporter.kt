package com.veltavo.fnplus.shared.analytics.reporters

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Events
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq

/**
 * One analytics platform. AnalyticsService and the enhanced trackers hand every call to each
 * reporter; a reporter overrides the calls its platform takes, the rest do nothing.
 */
interface AnalyticsReporter {
    val platform: AnalyticsPlatforms

    fun trackAdvertisement(advertisementId: String) {}

    fun trackDeeplink(deeplinkUri: String) {}

    fun trackUserIq(
        eventObject: UserIq.EventObject,
        eventAction: UserIq.EventAction,
        metadata: Map<String, Any?>,
        additionalProps: Map<String, Any?>?
    ) {}

    fun trackEvent(eventName: Events.Name, contextData: Map<Events.Fields, Any>) {}

    fun trackAction(action: String, contextData: Map<String, Any?>) {}

    fun trackState(state: String, contextData: Map<String, Any?>) {}
}
