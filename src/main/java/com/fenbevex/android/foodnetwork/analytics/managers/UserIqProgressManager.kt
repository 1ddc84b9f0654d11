package com.fenbevex.android.foodnetwork.analytics.managers

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.EventAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.UserIq.EventObject
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsPlatforms
import com.veltavo.fnplus.shared.analytics.reporters.AnalyticsReporter
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils

/**
 * Records UserIQ "Progressed" events as flags in shared preferences;
 * each flag is cleared when it is read.
 */
class UserIqProgressManager(
    private val sharedPreferences: SharedPreferencesUtils
) : AnalyticsReporter {

    override val platform = AnalyticsPlatforms.UserIQ

    override fun trackUserIq(
        eventObject: EventObject,
        eventAction: EventAction,
        metadata: Map<String, Any?>,
        additionalProps: Map<String, Any?>?
    ) {
        // Only Progressed actions are stored; every other action is ignored.
        if (eventAction == EventAction.Progressed) {
            markProgressed(eventObject)
        }
    }

    fun markProgressed(eventObject: EventObject) {
        // Only Class and Episode set flags; any other object is a no-op.
        when (eventObject) {
            EventObject.Class -> markProgressedKey(KEY_CLASSES_PROGRESSED)
            EventObject.Episode -> markProgressedKey(KEY_EPISODES_PROGRESSED)
            else -> {}
        }
    }

    fun markProgressedKey(classesOrEpisodesKey: String) {
        // Any class or episode progress also marks Explore, so the Explore flag can be read and
        // cleared independently of the specific one.
        setFlag(KEY_EXPLORE_PROGRESSED)
        setFlag(classesOrEpisodesKey)
    }

    fun setFlag(key: String) {
        sharedPreferences.putBoolean(key, true)
    }

    fun readAndClearFlag(key: String): Boolean {
        // Reads false for a key that was never written. A second read returns false until the flag
        // is set again.
        val value = sharedPreferences.getBoolean(key, false)
        sharedPreferences.putBoolean(key, false)
        return value
    }

    /** Returns whether the Explore progressed flag was set, and clears it. */
    fun isExploreProgressed(): Boolean = readAndClearFlag(KEY_EXPLORE_PROGRESSED)

    /** Returns whether the Classes progressed flag was set, and clears it. */
    fun isClassesProgressed(): Boolean = readAndClearFlag(KEY_CLASSES_PROGRESSED)

    /** Returns whether the Episodes progressed flag was set, and clears it. */
    fun isEpisodesProgressed(): Boolean = readAndClearFlag(KEY_EPISODES_PROGRESSED)

    private companion object {
        // These strings are the stored preference names; renaming one orphans flags already saved.
        const val KEY_EXPLORE_PROGRESSED = "KEY_EXPLORE_PROGRESSED"
        const val KEY_CLASSES_PROGRESSED = "KEY_CLASSES_PROGRESSED"
        const val KEY_EPISODES_PROGRESSED = "KEY_EPISODES_PROGRESSED"
    }
}
