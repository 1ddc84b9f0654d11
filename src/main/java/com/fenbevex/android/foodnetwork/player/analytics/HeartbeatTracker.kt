/*
 * Reports playback to an Adobe MediaHeartbeat session by listening to player state changes and
 * ExoPlayer analytics events. Construction registers the tracker on the player. Each state change
 * first starts or completes the session, then sends play or pause. Bandwidth, dropped-frame and
 * frame-rate events write into one shared QoS object, which MediaHeartbeat reads back through the
 * nested delegate along with the current playback time. release detaches the listeners and ends
 * the session.
 */
package com.fenbevex.android.foodnetwork.player.analytics

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.fenbevex.android.foodnetwork.player.models.analytics.HeartbeatAnalyticsItem

/**
 * Forwards player state and QoS events to an Adobe MediaHeartbeat session.
 */
class HeartbeatTracker(
    private val player: AnalyticsPlayer,
    private val heartBeatItem: HeartbeatAnalyticsItem
) : Player.Listener, QoSObjectProvider, AnalyticsListener {
    /**
     * The delegate gets this tracker as its QoS source, so it always reads the same object that
     * the analytics callbacks update.
     */
    private val qosProvider = HeartbeatAdapter(player, this)
    private val mediaHeartbeat = MediaHeartbeat(qosProvider, heartBeatItem.heartbeatConfig)
    private val qos = MediaHeartbeat.createQoSObject(0, 0.0, 0.0, 0)
    /**
     * Prevents a second session start when the player re-enters the ready state, for example after
     * buffering. It is cleared on ended, so a replay starts a new session.
     */
    private var sessionStarted = false
    override val qosObject: MediaObject
        get() = qos

    init {
        player.addListener(this)
        player.addAnalyticsListener(this)
    }

    /**
     * Returns the media duration in seconds, for example 90500 ms gives 90.5. createMediaObject
     * passes this value to MediaHeartbeat.
     */
    fun getPlayheadSeconds() = player.getDuration() / 1000.0

    fun handlePlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            handleResume()
        } else {
            handlePause()
        }
    }

    fun handlePlaybackState(playbackState: Int) {
        when (playbackState) {
            // ready
            3 -> if (!sessionStarted) {
                sessionStarted = true
                startSession()
            }
            // ended
            4 -> {
                sessionStarted = false
                handleEnded()
            }
        }
    }

    fun handleEnded() {
        mediaHeartbeat.trackComplete()
        mediaHeartbeat.trackSessionEnd()
    }

    fun handlePause() = mediaHeartbeat.trackPause()

    override fun onBandwidthEstimate(eventTime: AnalyticsListener.EventTime, loadTime: Int, bytes: Long, bitrate: Long) {
        qosObject.setValue("bitrate", bitrate)
    }

    fun handleResume() {
        mediaHeartbeat.trackPlay()
    }

    fun startSession() {
        mediaHeartbeat.trackSessionStart(createMediaObject(), heartBeatItem.contextData)
    }

    fun release() {
        player.removeListener(this)
        player.removeAnalyticsListener(this)
        mediaHeartbeat.trackSessionEnd()
    }

    // Qos handling
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, count: Int, time: Long) {
        qosObject.setValue("droppedFrames", count.toLong())
    }

    override fun onDecoderInputFormatChanged(eventTime: AnalyticsListener.EventTime, i: Int, format: Format) {
        // A negative frame rate means the format carries no rate, so the last reported fps is
        // kept.
        if (format.frameRate < 0.0f) return
        val fps = format.frameRate.coerceAtLeast(0.0f).toDouble()
        qosObject.setValue("fps", fps)
    }

    // Player events
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // State is handled before playWhenReady, so on first reaching ready the session starts
        // before trackPlay is sent.
        handlePlaybackState(playbackState)
        handlePlayWhenReady(playWhenReady)
    }

    fun createMediaObject(): MediaObject {
        return MediaHeartbeat.createMediaObject(
            heartBeatItem.mediaName,
            heartBeatItem.mediaId,
            getPlayheadSeconds(),
            heartBeatItem.streamType
        )
    }

    // Supplies the current playhead and QoS data to MediaHeartbeat
    class HeartbeatAdapter(
        private val player: AnalyticsPlayer,
        private val qosObjectProvider: QoSObjectProvider
    ) : MediaHeartbeat.MediaHeartbeatDelegate {
        /**
         * Converts the millisecond position to seconds, for example 12345 ms becomes 12.345.
         */
        public override fun getCurrentPlaybackTime(): Double = player.getCurrentPosition() / 1000.0

        public override fun getQoSObject(): MediaObject {
            return qosObjectProvider.qosObject
        }
    }
}
