package com.veltavo.fnplus.shared.analytics.reporters

import android.content.Context
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicTrace
import com.veltavo.fnplus.shared.utils.AppStartTimeSource
import com.veltavo.fnplus.shared.utils.ComponentIdGenerator
import com.veltavo.fnplus.shared.utils.ConfigProvider

/**
 * Reports how long the process took from the Application's start to a component that started
 * without a screen (the push services call it from onCreate). When a screen session is already
 * open, the screens' own traces (config, landing) report the start, so nothing is sent here.
 */
class AppStartTimeReporter(
    private val newRelicReporter: NewRelicReporter,
    private val sessionProvider: ConfigProvider,
    private val componentIdGenerator: ComponentIdGenerator,
    private val appStartTraceGroup: AppStartTraceGroup
) {

    /** The Application must implement this for start times to be reported. */
    interface IStartTimeReportingApp : AppStartTimeSource

    /**
     * @throws ClassCastException when the Application does not implement [IStartTimeReportingApp].
     */
    fun reportStartTime(context: Context, time: Long) {
        val app = context.applicationContext as IStartTimeReportingApp
        if (sessionProvider.getConfig() != null) return
        val trace = NewRelicTrace(BACKGROUND_START_TRACE)
        trace.putAttribute(START_ID, componentIdGenerator.generateComponentId(context))
        trace.putAttribute(FIRST_LAUNCH, app.isFirstLaunch)
        trace.start(app.startTime)
        trace.stop(time)
        appStartTraceGroup.addTrace(trace)
        newRelicReporter.reportCustomEvent(appStartTraceGroup)
    }

    companion object {
        const val BACKGROUND_START_TRACE = "backgroundStartTime"
        const val START_ID = "startId"
        const val FIRST_LAUNCH = "firstLaunch"
    }
}
