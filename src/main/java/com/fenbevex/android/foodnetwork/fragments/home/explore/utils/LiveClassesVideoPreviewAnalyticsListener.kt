/*
 * Turns player callbacks for one live-class preview into calls on a load tracker. Requesting a
 * stream creates the tracker and starts load timing. Loaded, buffering, ready and error callbacks
 * before any request do nothing.
 */
package com.fenbevex.android.foodnetwork.fragments.home.explore.utils

import com.veltavo.fnplus.shared.analytics.features.classes.live.LiveClassesVideoPreviewAnalyticsManager
import com.fenbevex.android.foodnetwork.player.embedded.fnk.liveclasses.LiveClassesVideoPlayerController

/**
 * Relays video player events back to the analytics manager
 */
class LiveClassesVideoPreviewAnalyticsListener(
    private val analyticsManager: LiveClassesVideoPreviewAnalyticsManager
) : LiveClassesVideoPlayerController.AnalyticsEvents {

    private var session: LiveClassesVideoPreviewAnalyticsManager.VideoLoadTracker? = null

    override fun onStreamRequested(videoId: String) {
        // Each request replaces the earlier tracker, so later events count only against the latest
        // video.
        session = analyticsManager.createVideoLoadTracker(videoId)
        session?.trackStartLoading()
    }

    override fun onStreamLoaded(videoId: String, pageName: String) {
        session?.setSourcePageName(pageName)
    }

    override fun onBuffering() {
        session?.trackStartBuffering()
    }

    override fun onReady() {
        session?.trackShowVideo()
    }

    override fun onError(t: Throwable) {
        session?.trackError(t)
    }
}
