/*
 * Writes analytics events to the debug log, with one key = value entry per line. Both logging
 * methods pass their maps through formatEventData, which accepts maps of any key and value type.
 */
package com.veltavo.fnplus.shared.analytics.enhanced

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import timber.log.Timber

class EnhancedAnalyticsLogger() {

    private fun <K, V> StringBuilder.appendEntry(entry: Map.Entry<K, V>) = apply {
        append(entry.key)
        append(" = ")
        append(entry.value)
    }

    fun <K, V> logTrackEvent(
        eventTypeValue: String,
        eventData: Map<K, V>
    ) {
        // There is no separator, so an action value "tap" is logged as "tracktap".
        Timber.d("track$eventTypeValue")
        Timber.d("eventData: %s", formatEventData(eventData))
    }

    fun <K, V> logUserIqEvent(
        eventObject: AnalyticsConstants.UserIq.EventObject,
        eventAction: AnalyticsConstants.UserIq.EventAction,
        metadata: Map<K, V>,
        resourceIdentifier: Map<K, V>?
    ) {
        Timber.d("trackUserIqEvent: ${eventObject.value}::${eventAction.value}")
        Timber.d("trackUserIqEvent: %s", formatEventData(metadata))
        // A null identifier is logged as an empty string.
        Timber.d("trackUserIqEvent: %s", formatEventData(resourceIdentifier.orEmpty()))
    }

    fun <K, V> formatEventData(map: Map<K, V>): String {
        val stringBuilder = StringBuilder()
        map.entries.forEachIndexed { index, entry ->
            when (index) {
                // This branch is checked before the last-entry branch, so a one-entry map gives
                // "\nk = v\n". Three entries a, b and c give "\na = 1\nb = 2\nc = 3", and an empty
                // map gives an empty string.
                0 -> {
                    // print a line break before and after the first entry
                    stringBuilder
                        .append("\n")
                        .appendEntry(entry)
                        .append("\n")
                }
                map.size - 1 -> {
                    // don't print separator on last line
                    stringBuilder
                        .appendEntry(entry)
                }
                else -> {
                    stringBuilder
                        .appendEntry(entry)
                        .append("\n")
                }
            }
        }
        return stringBuilder.toString()
    }
}
