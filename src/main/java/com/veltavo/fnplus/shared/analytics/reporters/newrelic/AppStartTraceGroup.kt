/*
 * Groups app start traces under the custom event name appStartTime.
 */
package com.veltavo.fnplus.shared.analytics.reporters.newrelic

class AppStartTraceGroup : TraceGroup("appStartTime")
