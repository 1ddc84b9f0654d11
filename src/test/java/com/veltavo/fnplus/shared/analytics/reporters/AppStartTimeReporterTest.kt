/*
 * Drives AppStartTimeReporter with a config provider whose session the test switches between an
 * open screen session and none, then reads what lands in the trace group it was given. The
 * anonymous provider captures the local session variable, so changing that variable changes what
 * the reporter sees on its next call.
 */
package com.veltavo.fnplus.shared.analytics.reporters

import com.fenbevex.android.foodnetwork.app.App
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.AppStartTraceGroup
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.utils.AppUISession
import com.veltavo.fnplus.shared.utils.AppUISessionStartType
import com.veltavo.fnplus.shared.utils.ComponentIdGenerator
import com.veltavo.fnplus.shared.utils.ConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A push service that starts the process reports the time since App started. */
@RunWith(RobolectricTestRunner::class)
class AppStartTimeReporterTest {

    @Test
    fun backgroundStartIsReportedOnlyWhenNoScreenSessionIsOpen() {
        // Robolectric creates the manifest's application class, here App; its startTime is the
        // base of every offset below.
        val app = RuntimeEnvironment.getApplication() as App
        var session: AppUISession? = AppUISession("activityComponent_1", app.startTime, AppUISessionStartType.COLD)
        val group = AppStartTraceGroup()
        val reporter = AppStartTimeReporter(
            NewRelicReporter(),
            object : ConfigProvider { override fun getConfig() = session },
            ComponentIdGenerator(),
            group
        )

        // While a cold screen session is open, the call adds no trace.
        reporter.reportStartTime(app, app.startTime + 2500)
        assertTrue(group.traces.isEmpty())

        session = null
        // With no session, a time 2500 ms after start is recorded as 2.5, the delay in seconds,
        // together with a start id that begins with backgroundComponent_.
        reporter.reportStartTime(app, app.startTime + 2500)
        val attributes = group.getAttributes()
        assertEquals(2.5, attributes[AppStartTimeReporter.BACKGROUND_START_TRACE])
        assertTrue((attributes[AppStartTimeReporter.START_ID] as String).startsWith("backgroundComponent_"))
    }
}
