/*
 * Fans analytics calls out to a list of reporters, at most one per platform. Most track methods
 * reduce to sendAction or sendState: keyed maps become string-keyed maps, and null values are
 * dropped where allowed. Both paths merge in the persistent data and log the result. They skip the
 * reporters when the duplicate checker flags the name and the caller's data, and sendState then
 * clears the stored Braze notification data. Install, deep link, UserIq and event calls go
 * straight to the reporters, without the duplicate check or the merged data.
 */
package com.veltavo.fnplus.shared.analytics

import android.net.Uri
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import timber.log.Timber

/**
 * Abstracts analytics service behind a singular facade.
 */
class AnalyticsService(
    private val persistentDataManager: AnalyticsPersistentDataManager,
    analyticsReporters: AnalyticsReporterProvider
) {
    /**
     * Filled at construction and by addReporter; holds at most one reporter per platform.
     */
    private val reporters = mutableListOf<AnalyticsReporter>()
    /**
     * Shared by sendAction and sendState, so an action and a state with the same name and data are
     * checked against each other.
     */
    private val duplicateChecker = AnalyticsDuplicateChecker()

    init {
        // Goes through addReporter, so when the provider lists two reporters for one platform, the
        // later one is kept.
        analyticsReporters.getReporters().forEach { addReporter(it) }
    }

    /**
     * Read from the persistent store on each access rather than cached.
     */
    val analyticsData: HashMap<String, String>
        get() = persistentDataManager.getAnalyticsData()

    fun addReporter(reporter: AnalyticsReporter) {
        // Replaces any earlier reporter for the same platform, and the new one goes to the end of
        // the list.
        reporters.removeAll { it.platform == reporter.platform } // make sure no duplicates
        reporters.add(reporter)
    }

    fun trackAppInstall(advertisementId: String) {
        Timber.d("trackAppInstall: $advertisementId")
        reporters.forEach { reporter ->
            reporter.trackAdvertisement(advertisementId)
        }
    }

    fun trackDeeplink(deeplinkUri: Uri) {
        Timber.d("trackDeeplinkEvent: %s", deeplinkUri)
        reporters.forEach { reporter ->
            reporter.trackDeeplink(deeplinkUri.toString())
        }
    }

    fun trackDeeplinkState(deepLinkNLParamValue: String) {
        // An empty value sends nothing, so no deep link state is reported.
        if (deepLinkNLParamValue.isNotEmpty()) {
            val linkMap =
                hashMapOf<AnalyticsKey, String>(
                    AnalyticsKey.BranchMetrics to deepLinkNLParamValue
                )
            trackState(AnalyticsState.DeeplinkTrackState, linkMap)
        }
    }

    fun trackUserIq(
        eventObject: AnalyticsConstants.UserIq.EventObject,
        eventAction: AnalyticsConstants.UserIq.EventAction,
        metadata: Map<String, Any>,
        params: Map<String, Any>? = null
    ) {
        Timber.d("trackUserIqEvent: $eventObject::$eventAction")
        Timber.d("trackUserIqEvent: %s", formatMap(metadata))
        Timber.d("trackUserIqEvent: %s", formatMap(params ?: emptyMap()))

        reporters.forEach { reporter ->
            reporter.trackUserIq(eventObject, eventAction, metadata, params)
        }
    }

    fun trackEvent(
        event: AnalyticsConstants.Events.Name,
        data: Map<AnalyticsConstants.Events.Fields, Any>,
        platforms: List<AnalyticsPlatforms>
    ) {
        Timber.d("trackEvent: $event")
        Timber.d("AnalyticsService: %s", formatMap(data))
        // Only reporters whose platform is in the list get the event; an empty list sends it
        // nowhere.
        reporters
            .filter { platforms.contains(it.platform) }
            .forEach { reporter ->
                reporter.trackEvent(event, data)
            }
    }

    fun trackAction(
        action: AnalyticsAction,
        data: Map<AnalyticsKey, String>
    ) = sendAction(
        action.value,
        data.mapKeys { it.key.getValue() }
    )

    fun trackAction(
        action: String,
        data: Map<AnalyticsKey, String>
    ) = sendAction(action, data.mapKeys { it.key.getValue() })

    fun trackActionEvent(action: String, data: Map<String, Any>) = sendAction(action, data)

    /** Keyed values that may hold nulls: a null value is left out. */
    fun trackActionWithKeys(action: AnalyticsAction, additionalValues: Map<AnalyticsKey, String?>) =
        sendAction(action.value, additionalValues.filterValues { it != null }.map { it.key.getValue() to it.value!! }.toMap())

    /**
     * Like trackActionWithKeys but sent as a state: null values are dropped before the keys become
     * strings, so the !! cannot throw.
     */
    fun trackStateWithKeys(state: AnalyticsState, additionalValues: Map<AnalyticsKey, String?>) =
        sendState(state.value, additionalValues.filterValues { it != null }.map { it.key.getValue() to it.value!! }.toMap())

    fun track(action: AnalyticsAction, data: Map<String, Any>) = sendAction(action.value, data)

    /** The keyed form of track, as the feature trackers build their maps. */
    @JvmName("trackKeyed")
    fun track(action: AnalyticsAction, data: Map<AnalyticsKey, String>) = trackAction(action, data)

    /** The legacy (Dagger-era) trackers hand maps that may hold nulls; null values are left out. */
    fun trackLegacyAction(action: String, data: Map<String, Any?>) =
        sendAction(action, data.filterValues { it != null }.mapValues { it.value!! })

    /**
     * Sends through sendState, so it is reported as a state and clears the Braze data; null values
     * are dropped first.
     */
    fun trackLegacyEvent(action: String, data: Map<String, Any?>) =
        sendState(action, data.filterValues { it != null }.mapValues { it.value!! })

    fun trackPageLoad(state: String, data: Map<String, Any>) = sendState(state, data)

    fun trackPageState(state: String, data: Map<String, Any>) = sendState(state, data)

    fun sendAction(
        action: String,
        data: Map<String, Any>
    ) {
        // On a key both maps hold, the persistent value wins: {"a"="1"} + {"a"="2"} gives a=2.
        val analyticsMap = data + analyticsData
        Timber.d("trackAction: $action")
        Timber.d("AnalyticsService: %s", formatMap(analyticsMap))

        // The check sees only the caller's data, without the persistent values, so a change in
        // stored data alone does not make an event new.
        if (duplicateChecker.isDuplicateAndRecord(action, data)) {
            Timber.w("Duplicate event: $action \n $data")
            return
        }

        reporters.forEach { reporter ->
            reporter.trackAction(action, analyticsMap)
        }
    }

    fun trackState(
        state: AnalyticsState,
        data: Map<AnalyticsKey, String>
    ) = sendState(
        state.value,
        data.mapKeys { it.key.getValue() }
    )

    fun trackStateOrEmpty(state: String?, data: HashMap<String, Any>) =
        sendState(state.orEmpty(), data)

    fun sendState(
        state: String,
        data: Map<String, Any>
    ) {
        val analyticsMap = data + analyticsData
        Timber.d("trackState: $state")
        Timber.d("AnalyticsService: %s", formatMap(analyticsMap))

        // Unlike sendAction, a duplicate does not return early here.
        if (duplicateChecker.isDuplicateAndRecord(state, data)) {
            Timber.w("Duplicate event: $state \n $data")
        } else {
            reporters.forEach { reporter ->
                reporter.trackState(state, analyticsMap)
            }
        }

        // Runs after every state call, duplicate or not, leaving the stored Braze notification
        // data empty for later calls.
        resetBrazeNotificationData()
    }

    fun resetBrazeNotificationData() {
        persistentDataManager.setBrazeNotificationData("")
    }

    /**
     * Puts one entry per line after a leading newline: {a=1,b=2,c=3} gives "\na = 1\nb = 2\nc =
     * 3". A single entry gives "\na = 1\n", because index 0 is matched before size - 1, and an
     * empty map gives "".
     */
    fun <K, V> formatMap(map: Map<K, V>): String {
        val builder = StringBuilder()
        ("").apply {
            var index = 0
            map.entries.forEach { entry ->
                when (index) {
                    0 -> builder
                        .append("\n")
                        .appendEntry(entry)
                        .append("\n")
                    map.size - 1 -> builder.appendEntry(entry)
                    else -> builder
                        .appendEntry(entry)
                        .append("\n")
                }
                index++
            }
        }
        return builder.toString()
    }

    /**
     * Writes key = value and returns the builder so appends can chain.
     */
    fun <K, V> StringBuilder.appendEntry(
        entry: Map.Entry<K, V>
    ): StringBuilder {
        append(entry.key)
        append(" = ")
        append(entry.value)
        return this
    }
}
