/*
 * Measures how long live-class video previews take to appear and reports those times. Each
 * VideoLoadTracker stamps times for one video using the shared clock callback. Its trackShowVideo
 * hands the derived durations back to the manager, which sends a New Relic custom event and
 * remembers the video ID, so later reports of that video are tagged as restarts. The A/B-test
 * methods only log the time elapsed between a start stamp and the loaded call.
 */
package com.veltavo.fnplus.shared.analytics.features.classes.live

import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import timber.log.Timber

class LiveClassesVideoPreviewAnalyticsManager(
    private val newRelicReporter: NewRelicReporter,
    private val currentTimeCallback: () -> Long = { System.currentTimeMillis() }
) {
    // The expected call order is trackStartLoading, then trackStartBuffering, then trackShowVideo;
    // each duration is a difference between two of those stamps.
    class VideoLoadTracker(
        private val videoId: String,
        private val currentTimeCallback: () -> Long,
        private val trackLoadingTimeCallback: (videoId: String, pageName: String?, apiTime: Long, bufferingTime: Long, totalTime: Long) -> Unit
    ) {
        /**
         * Each stamp stays 0 until its step runs, so a duration whose step never ran is computed
         * against 0.
         */
        private var startLoadingTime: Long = 0
        private var startBufferingTime: Long = 0
        private var showVideoTime: Long = 0
        private var sourcePageName: String? = null

        fun setSourcePageName(sourcePageName: String?) {
            this.sourcePageName = sourcePageName
        }

        fun trackStartLoading() {
            startLoadingTime = currentTimeCallback()
            Timber.i("LiveClassesVideoPreview.Analytics.trackStartLoading video=$videoId")
        }

        fun trackStartBuffering() {
            startBufferingTime = currentTimeCallback()
            Timber.i("LiveClassesVideoPreview.Analytics.trackStartBuffering ${describeLoadTime()} videoId=$videoId")
        }

        fun trackShowVideo() {
            showVideoTime = currentTimeCallback()
            Timber.d("LiveClassesVideoPreview.Analytics.trackShowVideo ${describeLoadTime()} videoId=$videoId")
            // Reports on every call, so showing the same tracker's video twice sends two events.
            trackLoadingTimeCallback(videoId, sourcePageName, apiTime, bufferingTime, totalTime)
        }

        fun trackError(th: Throwable) {
            // Elapsed time is measured from trackStartLoading and is only logged, never reported.
            Timber.e(th, "LiveClassesVideoPreview.Analytics.trackError errorTime=${LoadTimeFormatter.formatLoadTime(currentTimeCallback() - startLoadingTime)} videoId=$videoId")
        }

        /**
         * Example: loading stamped at 1000, buffering at 1300 and shown at 2500 gives api 300,
         * buffering 1200 and total 1500 ms.
         */
        private val apiTime: Long
            get() = startBufferingTime - startLoadingTime

        private val bufferingTime: Long
            get() = showVideoTime - startBufferingTime

        private val totalTime: Long
            get() = showVideoTime - startLoadingTime

        private fun describeLoadTime(): String {
            return "LoadTime(api=${LoadTimeFormatter.formatLoadTime(apiTime)}, buffering=${LoadTimeFormatter.formatLoadTime(bufferingTime)}, total=${LoadTimeFormatter.formatLoadTime(totalTime)})"
        }
    }

    // Grows by one entry for each reported load and is never cleared in this class.
    private val loadedVideoIds = mutableListOf<String>()

    data class AbTestLoadingSessionData(val startLoadingTime: Long)

    fun createVideoLoadTracker(videoId: String): VideoLoadTracker {
        return VideoLoadTracker(videoId, currentTimeCallback, ::trackVideoLoadingTime)
    }

    fun startAbTestLoading(): AbTestLoadingSessionData {
        Timber.d("LiveClassesVideoPreview.AbTest.Loading")
        return AbTestLoadingSessionData(currentTimeCallback())
    }

    fun trackAbTestLoaded(session: AbTestLoadingSessionData, isEnabled: Boolean) {
        Timber.d("LiveClassesVideoPreview.AbTest.Loaded loadTime=${LoadTimeFormatter.formatLoadTime(currentTimeCallback() - session.startLoadingTime)} isEnabled=$isEnabled")
    }

    // getStartType runs while the map is built, before the ID is added below, so the first report
    // of a video counts as a cold start.
    private fun trackVideoLoadingTime(videoId: String, sourcePageName: String?, apiTime: Long, bufferingTime: Long, totalTime: Long) {
        newRelicReporter.trackCustomEvent(
            "VideoStartTime",
            mapOf(
                getStartType(videoId) to totalTime,
                "pageName" to (sourcePageName ?: ""),
                "live_class_preview_api_call_time" to apiTime,
                "live_class_preview_buffering_time" to bufferingTime,
                "live_class_preview_total_time" to totalTime
            )
        )

        loadedVideoIds.add(videoId)
    }

    // A video that was already reported once counts as a restart.
    private fun getStartType(videoId: String): String {
        return if (loadedVideoIds.contains(videoId)) {
            "live_class_auto_restart"
        } else {
            "live_class_auto_cold_start"
        }
    }

}
