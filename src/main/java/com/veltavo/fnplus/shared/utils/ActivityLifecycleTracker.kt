/*
 * Tracks whether the app's UI is visible and records one AppUISession at a time, which getConfig
 * exposes and which is null while the app is in the background. Android calls the lifecycle
 * callbacks; the created and started counters start at -1 so that the very first create and start
 * can be told apart from a return after every activity went away. The first create opens a COLD or
 * HOT session, a later create after all activities were destroyed opens a HOT one, and a start
 * after all activities were stopped opens a WARM one if none is open. Stops and destroys end the
 * session once nothing is started or resumed.
 */
package com.veltavo.fnplus.shared.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

/**
 * Must be registered as the application's activity lifecycle callbacks before the first activity
 * is created, because the -1 counter states only mean "first launch" if no callback has run yet.
 */
class ActivityLifecycleTracker(
    private val startTimeReportingApp: AppStartTimeSource,
    private val startIdProvider: ComponentIdGenerator
) : Application.ActivityLifecycleCallbacks,
    ConfigProvider {
    /**
     * Null means no session; startSession only replaces it after endSession has cleared it.
     */
    private var currentSession: AppUISession? = null
    override fun getConfig(): AppUISession? = currentSession

    private fun endSession() {
        currentSession = null
    }

    /**
     * -1 marks "no activity created yet"; the first create jumps it to 1 so that 0 later means
     * every created activity has been destroyed.
     */
    private var createdCount: Int = -1
    private var startedCount: Int = -1
    private var resumedCount: Int = 0

    /**
     * Milliseconds; if the process was last in the background no more than this long before the
     * first create, that launch counts as HOT.
     */
    private val backgroundTimeoutMs = 2000L

    /**
     * Background means nothing resumed and no activity started; both the stop and destroy
     * callbacks use this to decide when to end the session.
     */
    private val isInBackground: Boolean get() = resumedCount == 0 && startedCount < 1
    private val hasActiveSession: Boolean get() = currentSession != null

    /**
     * A second call while a session is open only logs an IllegalStateException through Timber and
     * keeps the existing session.
     */
    private fun startSession(startId: String, startTime: Long, startType: AppUISessionStartType) {
        if (hasActiveSession) {
            Timber.e(
                IllegalStateException(
                    "startSession is called, when an Application session is already in " +
                            "progress"
                )
            )
        } else {
            currentSession = AppUISession(
                startId = startId,
                startTime = startTime,
                startType = startType
            )
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (createdCount) {
            -1 -> {
                // For example, with lastBackgroundTime 1500 ms before now the first create is HOT
                // and its id gets the backgroundComponent prefix, since null is passed instead of
                // the activity; 2500 ms before now gives COLD.
                if (System.currentTimeMillis() - startTimeReportingApp.lastBackgroundTime <= backgroundTimeoutMs) {
                    startSession(
                        startId = startIdProvider.generateComponentId(null),
                        startTime = startTimeReportingApp.startTime,
                        startType = AppUISessionStartType.HOT
                    )
                } else {
                    startSession(
                        startId = startIdProvider.generateComponentId(activity),
                        startTime = startTimeReportingApp.startTime,
                        startType = AppUISessionStartType.COLD
                    )
                }
                // Moves from -1 straight to 1, counting this first activity.
                createdCount += 2
            }
            // Reached after every activity was destroyed, for example when the app is reopened
            // from recents; the session time is now, not the app start time.
            0 -> {
                startSession(
                    startId = startIdProvider.generateComponentId(activity),
                    startTime = System.currentTimeMillis(),
                    startType = AppUISessionStartType.HOT
                )
                createdCount++
            }
            else -> createdCount++
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Ends the session based on the started and resumed counters, not on createdCount.
     */
    override fun onActivityDestroyed(activity: Activity) {
        createdCount--
        if (isInBackground) {
            endSession()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        resumedCount--
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
    }

    override fun onActivityStarted(activity: Activity) {
        when (startedCount) {
            -1 -> startedCount += 2
            // Reached when the app returns to the foreground after all activities stopped; for
            // instance Home then back gives stop (0), session ended, then start here opens a WARM
            // session.
            0 -> {
                if (!hasActiveSession) {
                    startSession(
                        startId = startIdProvider.generateComponentId(activity),
                        startTime = System.currentTimeMillis(),
                        startType = AppUISessionStartType.WARM
                    )
                }
                startedCount++
            }
            else -> startedCount++
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // For example, one activity paused then stopped takes resumedCount to 0 and startedCount
        // to 0, so the session ends here.
        startedCount--
        if (isInBackground) {
            endSession()
        }
    }
}
