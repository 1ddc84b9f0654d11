/*
 * Collects traces under one event name and merges their attributes into a single map for
 * reporting.
 */
package com.veltavo.fnplus.shared.analytics.reporters.newrelic

abstract class TraceGroup(private val name: String) {
    /**
     * Adding a trace whose key is already present keeps the existing trace.
     */
    val traces = HashSet<NewRelicTrace>()

    fun addTrace(newRelicTrace: NewRelicTrace) {
        traces.add(newRelicTrace)
    }

    fun getAttributes(): HashMap<String, Any> {
        val attributes = HashMap<String, Any>()
        traces.forEach {
            val traceAttributes = it.getAttributes()
            // Traces not yet completed contribute nothing.
            if (traceAttributes != null) {
                traceAttributes.forEach { (key, value) ->
                    attributes[key] = value
                }
            }
        }
        return attributes
    }

    fun getName(): String = name
}
