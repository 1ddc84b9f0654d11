/*
 * Drives live-class playback on a timed loop. While a ViewController is attached, play() checks
 * once per second whether the current time falls in the controller's start–end window. When the
 * class is live, nothing is playing and Wi-Fi is connected, it asks the StreamUrlProvider for a
 * URL and hands that URL to the EmbeddedPlayer. Player state changes and errors go to both
 * AnalyticsEvents and the controller. stop() is the teardown path for errors, Wi-Fi loss,
 * detaching and the end of the window, and all loop work runs on a main-looper Handler.
 */
package com.fenbevex.android.foodnetwork.player.embedded.fnk.liveclasses

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.widget.FrameLayout
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.fenbevex.android.foodnetwork.player.analytics.HeartbeatTracker
import com.fenbevex.android.foodnetwork.player.analytics.toAnalyticsPlayer
import com.fenbevex.android.foodnetwork.player.embedded.EmbeddedPlayer
import com.fenbevex.android.foodnetwork.player.models.analytics.HeartbeatAnalyticsItem
import com.fenbevex.android.foodnetwork.player.utils.VideoMediaSourceFactory
import timber.log.Timber

class LiveClassesVideoPlayerController(
    val context: Context,
    val player: EmbeddedPlayer,
    private val streamProvider: StreamUrlProvider,
    val analyticsEvents: AnalyticsEvents
) {

    // region Analytics

    private var heartbeat: HeartbeatTracker? = null

    /**
     * Releases the previous tracker before building a new one from the attached controller's
     * metadata, and runSafely logs and swallows any failure.
     */
    fun initHeartbeat() = runSafely {
        heartbeat?.release()
        viewController?.getAnalyticsMetadata()?.let { metadata ->
            heartbeat = HeartbeatTracker(player.player.toAnalyticsPlayer(), metadata)
        }
    }

    fun releaseAnalytics() = runSafely {
        heartbeat?.release()
    }

    interface AnalyticsEvents {
        fun onError(error: Throwable)
        fun onStreamRequested(id: String)
        fun onStreamLoaded(requestedId: String, loadedId: String)
        fun onReady()
        fun onBuffering()
    }

    init {
        player.player.addListener(object : Player.Listener {
            // STATE_ENDED is reported only to the view, not to analytics.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        analyticsEvents.onReady()
                        viewController?.onReady()
                    }
                    Player.STATE_BUFFERING -> {
                        analyticsEvents.onBuffering()
                        viewController?.onBuffering()
                    }
                    Player.STATE_ENDED -> {
                        viewController?.onEnded()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Timber.e(error, "ExoPlayer error")
                analyticsEvents.onError(error)
                // Stopping also cancels the update loop, so playback resumes only after a later
                // play() call.
                stop()
            }
        })
    }

    // endregion

    // region Update Loop

    interface ViewController {
        val startTime: Long
        val endTime: Long
        val videoId: String?
        val videoView: FrameLayout
        val streamUrl: String?

        fun getAnalyticsMetadata(): HeartbeatAnalyticsItem?
        fun onEnded()
        fun onBuffering()
        fun onReady()
    }

    private var viewController: ViewController? = null
    private val handler = Handler(context.mainLooper)

    fun play() {
        val startTime = viewController?.startTime ?: 0L
        val endTime = viewController?.endTime ?: 0L
        val currentTime = System.currentTimeMillis()
        // The window is half-open. With startTime 1000 and endTime 5000, time 5000 is not live,
        // but endTime < currentTime is still false, so the loop ticks once more and stops at 6000.
        // With no controller both bounds are 0, the range is empty and the loop stops at once.
        val isLive = currentTime in startTime until endTime

        Timber.i("startTime=$startTime, endTime=$endTime, currentTime=$currentTime, isLive=$isLive, isPlaying=$isPlaying")

        // isPlaying stays true from the stream request until stop(), so later ticks do not request
        // another stream.
        if (isLive && !isPlaying && wifiConnected) {
            viewController?.streamUrl?.let(::playVideoAsync)
        }

        if (endTime < currentTime) {
            stop()
        } else {
            // Clearing pending callbacks keeps a single loop running even when play() is called
            // again from attach, resume or a Wi-Fi change.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(::play, 1000)
        }
    }

    // endregion

    // region Lifecycle

    fun attachController(controller: ViewController) {
        // Re-attaching the same controller is a no-op and leaves the running loop untouched.
        if (viewController != controller) {
            detachController()
            viewController = controller
            play()
        }
    }

    fun detachController() {
        // Stops before clearing viewController, so onEnded reaches the outgoing controller.
        stop()
        player.detachView()
        viewController = null
    }

    fun stop() {
        // The provider is cancelled before the player stops, and clearing isPlaying lets a later
        // tick request a stream again.
        streamProvider.cancel()
        player.stop()
        isPlaying = false
        handler.removeCallbacksAndMessages(null)
        viewController?.onEnded()
        releaseAnalytics()
    }

    // endregion

    // region Playback

    private var isPlaying = false

    interface StreamUrlProvider {
        fun cancel()
        fun getStream(videoId: String, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit)
    }

    private fun loadStreamUrl(streamUrl: String) {
        // Without an attached controller, the loaded URL is dropped.
        viewController?.let {
            player.attachView(it.videoView)
            val uri = Uri.parse(streamUrl)
            player.playMedia(VideoMediaSourceFactory.createMediaSource(context, uri))
            initHeartbeat()
        }
    }

    private fun playVideoAsync(videoId: String) {
        isPlaying = true
        analyticsEvents.onStreamRequested(videoId)

        streamProvider.getStream(
            videoId,
            { streamUrl ->
                Timber.d("LiveClassesVideoPreview.StreamUrlProvider.LoadedStreamUrl videoId=$videoId, streamUrl=$streamUrl")
                loadStreamUrl(streamUrl)
                analyticsEvents.onStreamLoaded(videoId, viewController?.videoId ?: "")
            },
            { error ->
                Timber.e("LiveClassesVideoPreview.StreamUrlProvider.NetworkError videoId=$videoId, streamUrl=$error")
                analyticsEvents.onError(error)
                stop()
            }
        )
    }

    // endregion

    // region Wifi

    private var wifiConnected = true

    fun onWifiStatusChanged(isConnected: Boolean): Boolean {
        // Running on the main looper orders the flag change with the update loop; the method
        // returns whether the runnable was queued.
        return handler.post {
            this.wifiConnected = isConnected
            if (isConnected) {
                play()
            } else {
                stop()
            }
        }
    }

    // endregion

    // region Analytics Exceptions

    private fun <T> runSafely(block: () -> T): T? {
        // Any Throwable, including errors, is logged and turned into null.
        return try {
            block()
        } catch (e: Throwable) {
            Timber.e(e, "Error executing analytics API code.")
            null
        }
    }

    // endregion
}
