/*
 * Reports a user id attribute, page load times and custom events to New Relic. Most reporting
 * calls go through report, which launches the work on a GlobalScope coroutine so the caller
 * returns at once. Load timing pairs calls by name: startLoadTimeTrack stores a start timestamp in
 * a shared map. finishLoadTimeTrack removes that timestamp and passes the elapsed milliseconds to
 * trackLoadingTime.
 */
package com.veltavo.fnplus.shared.analytics.reporters.newrelic

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.NewRelicEvent
import com.newrelic.agent.android.NewRelic
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NewRelicReporter {

    /**
     * This is a concurrent map because starting and finishing may be called from different
     * threads.
     */
    private val startTimes = ConcurrentHashMap<String, Long>()
    /**
     * A null uid removes the attribute rather than setting it.
     */
    fun setUsedId(uid: String?) = report {
        if (uid != null) {
            NewRelic.setAttribute("userId", uid)
        } else {
            NewRelic.removeAttribute("userId")
        }
    }

    /** [setUsedId] under the name the sign-in flows call it by. */
    fun setUserId(uid: String?) = setUsedId(uid)

    fun startLoadTimeTrack(name: String) {
        startTimes[name] = System.currentTimeMillis()
    }

    fun finishLoadTimeTrack(name: String, cached: Boolean = false) {
        // Both times are read before report, so coroutine start-up delay is not counted. Removing
        // the entry means a second finish for the same name only logs a warning.
        val startTime = startTimes.remove(name)
        val finishTime = System.currentTimeMillis()

        report {
            if (startTime == null) {
                Timber.w("Tracker wasn't started for $name")
            } else {
                trackLoadingTime(finishTime - startTime, name, cached)
            }
        }
    }

    /** A sub-landing page (a class detail, ...) has loaded: its load time since [startLoadTimeTrack]. */
    fun reportSublandingEvent(name: String) = finishLoadTimeTrack(name)

    fun trackLoadingTime(
        elapsedTimeInMillis: Long,
        pageTitle: String,
        cached: Boolean = false
    ) = report {
        // Elapsed times of zero or less, such as a finish in the same millisecond as its start,
        // are not recorded.
        if (elapsedTimeInMillis <= 0) {
            return@report
        }

        // PageTime is in seconds: 2500 ms becomes 2.5.
        val attributes = hashMapOf<String, Any>(
            NewRelicEvent.PageTitle.value to pageTitle,
            NewRelicEvent.PageTime.value to elapsedTimeInMillis / 1000.0,
            NewRelicEvent.CachedStatus.value to cached
        )
        try {
            NewRelic.recordCustomEvent("CustomEvents", "pageLoadTime", attributes)
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    // Runs the block on a background coroutine
    fun report(block: () -> Unit) {
        GlobalScope.launch {
            block()
        }
    }

    /**
     * The group's attributes are read inside the outer coroutine. trackCustomEvent then launches a
     * second coroutine to record them.
     */
    fun reportCustomEvent(newRelicCustomEvent: TraceGroup) = report {
        trackCustomEvent(newRelicCustomEvent.getName(), newRelicCustomEvent.getAttributes())
    }

    fun trackCustomEvent(name: String, data: Map<String, Any?>) = report {
        try {
            NewRelic.recordCustomEvent("CustomEvents", name, data)
            Timber.d("New Relic Event reported: Table: CustomEvents Attrs:[$data]")
        } catch (t: Throwable) {
            Timber.w("Failed to report NewRelic event name=$name, data=$data")
        }
    }

    fun trackEbvsEvent(reason: String) = report {
        try {
            NewRelic.recordCustomEvent("CustomEvents", "ebvsTrigger", hashMapOf<String, Any>("reason" to reason))
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }
}
