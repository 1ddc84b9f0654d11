package com.veltavo.fnplus.shared.analytics

class AnalyticsDuplicateChecker(private val currentTimeProvider: () -> Long = { System.currentTimeMillis() }) {

    private var lastKey: String? = null
    private var lastParams: Map<String, Any?>? = null
    private var lastTimeMillis: Long = 0

    // This only reads state, so call record() after sending. Params compare by map equality, and
    // exactly 500 ms after record() still counts as a duplicate.
    fun isDuplicate(key: String, params: Map<String, Any?>): Boolean {

        /**
         * The same key and params within 500 ms of the last recorded event count as a duplicate.
         */
        val isBeyondSpecTime = lastTimeMillis + 500 < currentTimeProvider()

        return key == lastKey &&
                params == lastParams &&
                !isBeyondSpecTime
    }

    fun record(key: String, params: Map<String, Any?>) {
        lastKey = key
        lastParams = params
        lastTimeMillis = currentTimeProvider()
    }
}
