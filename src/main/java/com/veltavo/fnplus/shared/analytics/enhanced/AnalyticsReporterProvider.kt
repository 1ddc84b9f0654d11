package com.veltavo.fnplus.shared.analytics.enhanced

import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter

/**
 * Hands the app's reporters to AnalyticsService and the enhanced trackers, in the order given. A
 * null entry (a reporter the build leaves out) is skipped.
 */
open class AnalyticsReporterProvider(reporters: List<AnalyticsReporter?> = emptyList()) {
    open val all: List<AnalyticsReporter> = reporters.filterNotNull()

    fun getReporters(): List<AnalyticsReporter> = all
}
