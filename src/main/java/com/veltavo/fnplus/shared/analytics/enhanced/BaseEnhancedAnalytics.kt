/*
 * Merges stored analytics data with per-call metadata, logs the result, and sends each event to
 * every registered reporter. Reporters are collected once at construction from the provider, and
 * more can be added later through addReporter. trackAction flags page names and repeated events
 * only by logging exceptions, so neither check stops an event from reaching the reporters. User IQ
 * events skip both checks and the stored data.
 */
package com.veltavo.fnplus.shared.analytics.enhanced

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsDuplicateChecker
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import timber.log.Timber

/**
 * Enhanced analytics service that logs events and forwards them to its registered reporters.
 */
abstract class BaseEnhancedAnalytics(
    val analyticsPersistentDataManager: AnalyticsPersistentDataManager,
    val analyticsLinkDataRepository: AnalyticsRepository,
    val enhancedAnalyticsLogger: EnhancedAnalyticsLogger,
    analyticsReporters: AnalyticsReporterProvider
) {

    // === === === === === === === === === === === === === === === INTERNAL CODE === === === === === === === === === === === === === === ===

    /**
     * Duplicate checker, which verifies duplicate events are not filed.
     */
    val duplicateChecker = AnalyticsDuplicateChecker()

    /**
     * Because this is a set, adding a reporter equal to one already present keeps a single copy,
     * so that reporter gets each event once. It must be declared above the init block that fills
     * it.
     */
    val reporters = mutableSetOf<AnalyticsReporter>()

    open fun addReporter(reporter: AnalyticsReporter) {
        reporters.add(reporter)
    }

    /**
     * Runs after the property initializers above it, inside the base constructor, so an
     * addReporter override runs before the subclass's own properties are initialized.
     */
    init {
        analyticsReporters.all.forEach(this::addReporter)
    }

    fun checkDuplicate(eventName: String, eventInfo: Map<String, String?>) {
        if (duplicateChecker.isDuplicate(eventName, eventInfo)) {
            // Only logs the exception; the event still goes on to the reporters.
            logException(IllegalArgumentException("Should not duplicate events: $eventName \n $eventInfo"))
        }
    }

    // === === === === === === === === === === === === === === === HELPER FUNCTIONS === === === === === === === === === === === === === === ===

    open fun saveLinkData(analyticsLinkData: AnalyticsLinkData) {
        analyticsLinkDataRepository.trackLink(analyticsLinkData)
    }

    fun logException(e: Exception) {
        Timber.e(e)
    }

    // === === === === === === === === === === === === === === === TRACKING ACTION === === === === === === === === === === === === === === ===

    /**
     * Allows the sending of a single track event.
     */
    open fun trackAction(action: AnalyticsAction, metaData: Map<AnalyticsKey, String>) {
        if (metaData.containsKey(AnalyticsKey.PageName)) {
            // The exception is logged, but the pageName entry is not removed and stays in the
            // merged data.
            logException(IllegalArgumentException("pageName should not be included for trackAction"))
        }

        val baseData: Map<String, String> = analyticsPersistentDataManager.getAnalyticsData()

        // Metadata wins on a key clash: base "screen"="a" plus metadata whose key value is
        // "screen" mapped to "b" gives "screen"="b". If two metadata keys share a value, the later
        // one is kept.
        val newData = baseData
            .plus(metaData.mapKeys { it.key.value })

        enhancedAnalyticsLogger.logTrackEvent(action.value, newData)
        // The check runs after logging and before forwarding, so a duplicate is still logged and
        // sent.
        checkDuplicate(action.value, newData)

        reporters.forEach { it.trackAction(action.value, newData) }
    }

    // === === === === === === === === === === === === === === === TRACKING USER IQ === === === === === === === === === === === === === === ===

    open fun trackUserIqEvent(
        eventObject: AnalyticsConstants.UserIq.EventObject,
        eventAction: AnalyticsConstants.UserIq.EventAction,
        data: Map<String, Any?>,
        resourceIdentifier: Map<String, Any?>?
    ) {
        enhancedAnalyticsLogger.logUserIqEvent(eventObject, eventAction, data, resourceIdentifier)
        reporters.forEach { it.trackUserIq(eventObject, eventAction, data, resourceIdentifier) }
    }
}
