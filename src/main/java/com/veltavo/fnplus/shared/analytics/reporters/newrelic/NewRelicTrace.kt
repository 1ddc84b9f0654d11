/*
 * Times one keyed step and exposes its duration as an attribute. A trace moves from NOT_STARTED to
 * STARTED on start and to COMPLETED on stop. Calls out of that order log an IllegalStateException
 * and change nothing. Equality and hashing use only the key, so sets of traces hold one trace per
 * key.
 */
package com.veltavo.fnplus.shared.analytics.reporters.newrelic

import timber.log.Timber

class NewRelicTrace(private val key: String) {
    private val attributes = HashMap<String, Any>()
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var state: TraceState = TraceState.NOT_STARTED

    fun putAttribute(key: String, value: Any) {
        attributes[key] = value
    }

    fun getAttributes(): Map<String, Any>? {
        return when (state) {
            TraceState.COMPLETED -> {
                // Both times are non-null here because COMPLETED is reached only through start and
                // stop. A start at 1000 and a stop at 3500 give 2.5 seconds, stored under the
                // trace's own key.
                val durationInSeconds = (endTime!! - startTime!!) / 1000.0
                this.putAttribute(this.key, durationInSeconds)
                attributes
            }
            else -> {
                Timber.e(IllegalStateException("NewRelicTrace.getAttributes() is called when the timer was not completed." +
                    "Did you forget to start the trace? or stop a started trace."))
                null
            }
        }
    }

    fun start(time: Long = System.currentTimeMillis()) {
        // A repeated start does not reset the start time.
        return when (state) {

            TraceState.NOT_STARTED -> {
                startTime = time
                state = TraceState.STARTED
            }
            else -> Timber.e(IllegalStateException("NewRelicTrace.start() called on an already started or completed trace"))
        }
    }

    fun stop(time: Long = System.currentTimeMillis()) {
        return when (state) {
            TraceState.STARTED -> {
                endTime = time
                state = TraceState.COMPLETED
            }
            else -> Timber.e(IllegalStateException("NewRelicTrace.stop() is called when the trace was not started or has already been completed"))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NewRelicTrace

        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }


    private enum class TraceState {
        NOT_STARTED,
        STARTED,
        COMPLETED
    }
}
