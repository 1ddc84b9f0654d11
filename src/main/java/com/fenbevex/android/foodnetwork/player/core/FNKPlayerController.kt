/*
 * Drives playback of a playlist by coordinating a content player, an ad player, the player and
 * ad-overlay UI, analytics trackers, audio focus, an optional media session and Cast state.
 * Choosing an item through setupPlaylist, next, previous or onResume goes through loadItem, which
 * resets per-item state and then either requests ads and waits for their cue timestamps or
 * prepares the content directly. When an ad break closes, adsListener returns to prepareAndPlay. A
 * 500 ms PositionTicker polls the position to drive progress, chapter changes, mid-roll cut-ins,
 * media-session state and the end-time stop, while PlaybackListener reacts to player state changes
 * and errors; both share fields such as currentIndex, savedPosition and adPositions with the
 * public calls.
 */
package com.fenbevex.android.foodnetwork.player.core

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.fenbevex.android.foodnetwork.player.analytics.HeartbeatTracker
import com.fenbevex.android.foodnetwork.player.analytics.MuxTracker
import com.fenbevex.android.foodnetwork.player.core.ads.player.AdPlayer
import com.fenbevex.android.foodnetwork.player.core.playback.player.PlaybackController
import com.fenbevex.android.foodnetwork.player.core.playback.ui.PlayerUi
import com.fenbevex.android.foodnetwork.player.enums.CastStatus
import com.fenbevex.android.foodnetwork.player.enums.ErrorReason
import com.fenbevex.android.foodnetwork.player.enums.PlayerAction
import com.fenbevex.android.foodnetwork.player.enums.PlayerSignal
import com.fenbevex.android.foodnetwork.player.listeners.ActionListener
import com.fenbevex.android.foodnetwork.player.listeners.CloseListener
import com.fenbevex.android.foodnetwork.player.listeners.ErrorListener
import com.fenbevex.android.foodnetwork.player.listeners.ItemListener
import com.fenbevex.android.foodnetwork.player.listeners.PlaybackEventListener
import com.fenbevex.android.foodnetwork.player.listeners.SeekListener
import com.fenbevex.android.foodnetwork.player.listeners.TimestampListener
import com.fenbevex.android.foodnetwork.player.models.analytics.HeartbeatAnalyticsItem
import com.fenbevex.android.foodnetwork.player.models.analytics.MuxAnalyticsItem
import com.fenbevex.android.foodnetwork.player.models.events.PlaybackEvent
import com.fenbevex.android.foodnetwork.player.models.items.AdItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.player.utils.ClosedCaptionsUtils
import com.fenbevex.android.foodnetwork.player.utils.VideoMediaSourceFactory
import com.fenbevex.android.foodnetwork.player.views.controls.AdsOverlayView
import timber.log.Timber

/**
 * onDestroy releases playbackPlayer, resets adPlayer and releases the media session, so the
 * lifetime of these collaborators is tied to this controller.
 */
class FNKPlayerController(
    private val appContext: Context,
    private val castContext: CastContext?,
    private val exoPlayer: ExoPlayer,
    private val videoView: View,
    private val trackSelector: DefaultTrackSelector,
    private val adPlayer: AdPlayer,
    private val playbackPlayer: PlaybackController,
    private val adControllerView: AdsOverlayView,
    private val playerView: PlayerUi,
    private val autoPlay: Boolean,
    private val mediaSessionEnabled: Boolean,
) : PlayerController {
    /**
     * Remembers the last play or pause transition reported to listeners, so updatePlayState emits
     * each change once; loadItem puts it back to UNKNOWN so the first transition of a new item is
     * reported whichever way it goes.
     */
    enum class PlayState { RESUME, PAUSE, UNKNOWN }

    /**
     * Set by onPause and cleared by onResume; while it is set loadItem returns at once, so next,
     * previous or setupPlaylist only move the index and onResume later loads whatever item is
     * current.
     */
    private var pausedByLifecycle = false
    // Starts from the player's autoPlay attribute; PlayerApi.load sets it per item.
    private var looping = autoPlay
    /**
     * Set by reportError and cleared by loadItem; while set, onPause does not save a position or
     * stop, and onResume does not reload the failed item.
     */
    private var hasError = false
    /**
     * True once an ad break has closed for the current item, which makes startPlayback go straight
     * to content. setupPlaylist, next and previous clear it, but the reload in onResume does not,
     * so a resumed item does not request its ads again.
     */
    private var adPlaybackPending = false

    /**
     * Created only while null, so the first item with heartbeat settings keeps its tracker for
     * later items; only onDestroy releases it.
     */
    private var sessionAnalytics: HeartbeatTracker? = null
    /**
     * Also created only while null; reportStop, reached from onDestroy, is what releases it.
     */
    private var playbackAnalytics: MuxTracker? = null

    /**
     * Receives onError from reportError; set by addProgressListener.
     */
    private var playerEventListener: ErrorListener? = null
    /**
     * Receives started, progress, paused, resumed and stopped events; set by addStateListener,
     * each call replacing the previous listener.
     */
    private var uiListener: PlaybackEventListener? = null
    /**
     * Receives chapter changes from the ticker; set by addErrorListener.
     */
    private var chapterListener: ItemListener? = null
    /**
     * Receives the stop action from reportStop; set by setEbvsListener.
     */
    private var analyticsTracker: ActionListener? = null

    /**
     * Milliseconds parsed from the item's classStartOffset on each loadItem; checkSkipOffset adds
     * it to endTime.
     */
    private var skipOffset = 0L
    /**
     * Index into playlist; setupPlaylist validates it and next and previous only move it after
     * their bounds checks.
     */
    private var currentIndex = 0
    /**
     * The play-when-ready value used once content is prepared after timestamps or without ads; ad
     * close uses true instead.
     */
    private var startAutomatically = false
    /**
     * Becomes true on the first ready state of each item; gates updatePlayState and the stop
     * report in reportStop.
     */
    private var startedPlayback = false

    private val positionTicker = PositionTicker()
    private val playbackListener = PlaybackListener()
    private val subtitleListener = SubtitleListener()
    private val analyticsEventListener = AnalyticsEventListener()
    private val audioFocusHandler = AudioFocusHandler()
    private val castSessionListener = CastSessionListener()

    /**
     * Empty until setupPlaylist; currentItem throws on an empty list, which is why the ticker
     * checks isPlaylistIndexValid first.
     */
    private var playlist: List<PlaylistItem> = emptyList()
    /**
     * playbackPosition of the last chapter sent to chapterListener, or -1 when none has been sent
     * for this item.
     */
    private var currentChapterStart = -1L
    /**
     * -1 makes the next tick report progress at once; loadItem and PlaybackListener.O0 reset it.
     */
    private var lastReportedPosition = -1L
    private var playState = PlayState.UNKNOWN
    /**
     * -1 means no saved position. getStartPosition prefers it over the item's stream start:
     * pausing the activity at 42,000 ms stores 42,000, and the reload in onResume starts there.
     */
    private var savedPosition = -1L
    /**
     * Ad cue points in content time, taken from the ad timestamps; the ticker removes each one as
     * it is passed or played.
     */
    private var adPositions: MutableList<Long> = mutableListOf()
    /**
     * -1 disables the timed stop; seekToSlot sets it.
     */
    private var endTime = -1L

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * text order; placed below, its null initializer would run after init and discard the session
     * created there.
     */
    private var mediaSessionHelper: MediaSessionCallback? = null

    /**
     * The ticker starts before any playlist exists, but its ticks do nothing until shouldTick
     * finds a valid index, a non-idle player and a non-zero duration.
     */
    init {
        playbackPlayer.addListener(playbackListener)
        playbackPlayer.addVideoListener(subtitleListener)
        playbackPlayer.addAnalyticsListener(analyticsEventListener)
        castContext?.addCastStateListener(castSessionListener)
        positionTicker.start()

        if (mediaSessionEnabled) {
            mediaSessionHelper = MediaSessionCallback()
            mediaSessionHelper?.setSessionActive(true)
        }
    }

    /**
     * Runs when an ad break closes. The pending flag is set first so the content path is taken,
     * and savedPosition is cleared only after prepareAndPlay has used it as the start, so a
     * mid-roll resumes where it cut in; content then plays whatever startAutomatically says.
     */
    private val adsListener = object : CloseListener {
        override fun onClose() {
            adPlaybackPending = true
            prepareAndPlay(true)
            savedPosition = -1L
        }
    }

    val currentWindowIndex: Int
        get() = playbackPlayer.getCurrentWindowIndex()

    val bufferedPosition: Long
        get() = playbackPlayer.getBufferedPosition()

    private val position: Long
        @JvmName("positionValue") get() = playbackPlayer.getCurrentPosition()

    /**
     * Renamed for the same clash with getDuration().
     */
    private val duration: Long
        @JvmName("durationValue") get() = playbackPlayer.getDuration()

    override fun getPosition(): Long = position

    override fun getDuration(): Long = duration

    override fun getEndTime(): Long = endTime

    /** The start of the playable window: the skip offset. */
    override fun getCurrentTime(): Long = skipOffset

    /**
     * Answers from playbackPlayer.isPlayingAd(); updateNavigationButtons uses it to show both
     * navigation buttons.
     */
    override fun isPaused(): Boolean = playbackPlayer.isPlayingAd()

    /**
     * Answers from playbackPlayer.isRemotePlayback().
     */
    override fun isLive(): Boolean = playbackPlayer.isRemotePlayback()

    private val isPlaylistIndexValid: Boolean
        get() = currentIndex >= 0 && currentIndex < playlist.size

    private val hasPreviousItem: Boolean
        get() = currentIndex > 0

    /**
     * For an empty playlist this is 0 < -1, so false.
     */
    private val hasNextItem: Boolean
        get() = currentIndex < playlist.size - 1

    /**
     * Throws IndexOutOfBoundsException when the playlist is empty; callers check
     * playlist.isNotEmpty() or isPlaylistIndexValid first.
     */
    private val currentItem: PlaylistItem
        get() = playlist[currentIndex]

    private val castDeviceName: String
        get() {
            // Falls back to an empty string when there is no Cast context, session or device.
            return castContext?.getSessionManager()?.getCurrentCastSession()?.getCastDevice()?.getFriendlyName() ?: ""
        }

    // Cast state 3 is connecting, 4 is connected; player state 1 is idle, 4 is ended
    private val castStatus: CastStatus
        get() = when (castContext?.getCastState()) {
            // A null castContext or any state other than these two gives NOT_CONNECTED.
            3 -> CastStatus.CONNECTING
            // A connected session counts as PLAYING only while the player is neither idle nor
            // ended, for example while buffering or ready.
            4 -> {
                val playbackState = playbackPlayer.getPlaybackState()
                if (playbackState != 1 && playbackState != 4) {
                    CastStatus.PLAYING
                } else {
                    CastStatus.CONNECTED
                }
            }
            else -> CastStatus.NOT_CONNECTED
        }

    /**
     * A fresh snapshot on every read, so it reflects the position at the moment a listener is
     * called; it goes through currentItem and needs a non-empty playlist.
     */
    private val playbackEvent: PlaybackEvent
        get() = PlaybackEvent(currentItem, position, duration, currentWindowIndex)

    /**
     * Checks everything before setupPlaylist changes any field, so a bad call leaves the old
     * playlist in place; for a list of three items, position 3 throws "No such position in given
     * playlist".
     */
    private fun validatePlaylist(playlist: List<PlaylistItem>, position: Int) {
        if (playlist.isEmpty()) {
            throw IllegalArgumentException("Playlist must not be empty")
        }
        if (position < 0) {
            throw IllegalArgumentException("Position must be >= 0")
        }
        if (position > playlist.size - 1) {
            throw IllegalArgumentException("No such position in given playlist")
        }
    }

    /**
     * Hands the listener straight to playbackPlayer; onDestroy clears it by passing null.
     */
    override fun addEventListener(listener: SeekListener) {
        playbackPlayer.setPlaybackListener(listener)
    }

    override fun setEbvsListener(listener: ActionListener) {
        analyticsTracker = listener
    }

    override fun addErrorListener(listener: ItemListener) {
        chapterListener = listener
    }

    override fun addStateListener(listener: PlaybackEventListener) {
        uiListener = listener
    }

    override fun addProgressListener(listener: ErrorListener) {
        playerEventListener = listener
    }

    override fun setLooping(loop: Boolean) {
        looping = loop
    }

    /**
     * Clearing adPlaybackPending makes the new item request its own ads. If the activity is
     * paused, loadItem returns early and the item is loaded on onResume.
     */
    override fun setupPlaylist(playlist: List<PlaylistItem>, position: Int, autoPlay: Boolean) {
        validatePlaylist(playlist, position)
        currentIndex = position
        startAutomatically = autoPlay
        this.playlist = playlist
        adPlaybackPending = false
        loadItem(currentItem)
    }

    /**
     * Ignored while an ad is started, so the content player stays paused under the ad.
     */
    override fun play() {
        if (!adPlayer.isStarted()) {
            playbackPlayer.setPlayWhenReady(true)
        }
    }

    override fun resume() = play()

    override fun pause() {
        if (!adPlayer.isStarted()) {
            playbackPlayer.setPlayWhenReady(false)
        }
    }

    /**
     * Unlike play and pause this is not gated on the ad player, and it passes the duration to
     * updateLastPosition.
     */
    override fun togglePlayPause() {
        playbackPlayer.setPlayWhenReady(!playbackPlayer.getPlayWhenReady())
        playerView.updateLastPosition(playbackPlayer.getDuration())
    }

    override fun toggleCaptions() {
        subtitleListener.toggleCaptions()
    }

    override fun seekTo(position: Long) {
        playbackPlayer.seekTo(position)
    }

    /**
     * Does nothing during remote playback. The content position is saved only for mid-rolls
     * (position > 0), so a pre-roll lets the content start from the item's own start; content is
     * paused and controls hidden before the ad starts, and adsListener resumes content when it
     * closes.
     */
    private fun seekToAd(position: Long) {
        if (playbackPlayer.isRemotePlayback()) return
        playerView.stopSeekInteraction()
        if (position > 0L) savedPosition = this.position
        playbackPlayer.setPlayWhenReady(false)
        hideControlsForAd()
        adPlayer.startAd(position, adsListener)
    }

    /**
     * Only records the end time; the ticker's checkSkipOffset stops playback once the position
     * reaches endTime plus skipOffset.
     */
    override fun seekToSlot(endAt: Long) {
        endTime = endAt
    }

    override fun toggleMute() {
        playbackPlayer.setMuted(!playbackPlayer.isMuted())
    }

    /**
     * The index is moved before loadItem runs because loadItem and startPlayback read currentItem
     * rather than the item passed in.
     */
    override fun next() {
        if (!hasNextItem) throw IllegalArgumentException("Playlist does not have next item")
        adPlaybackPending = false
        loadItem(playlist[++currentIndex])
    }

    override fun previous() {
        if (!hasPreviousItem) throw IllegalArgumentException("Playlist does not have previous item")
        adPlaybackPending = false
        loadItem(playlist[--currentIndex])
    }

    /**
     * An ad that has started is released, otherwise the ad player is only stopped; audio focus is
     * given up and the rendering view, controls and progress bar are hidden.
     */
    override fun stop2(stopReason: PlayerSignal) {
        if (adPlayer.isStarted()) adPlayer.release() else adPlayer.stop()
        playbackPlayer.stop()
        audioFocusHandler.abandonFocus()
        playerView.showControls(false)
        playerView.showProgressBar(false)
        playerView.showVideoRenderingView(false)
    }

    /**
     * Returns early during remote playback, leaving the ticker and session running for the Cast
     * device.
     */
    override fun onPause() {
        if (playbackPlayer.isRemotePlayback()) return
        pausedByLifecycle = true
        savedPosition = -1L
        // If the player has ended, nothing is stopped and savedPosition stays -1, so onResume
        // replays the item from its start; an idle player is stopped without a saved position.
        val playbackState = playbackPlayer.getPlaybackState()
        // 4 is the ended state, 1 the idle state
        if (playlist.isNotEmpty() && !hasError && playbackState != 4) {
            if (playbackState != 1) {
                savedPosition = position
            }
            stop2(PlayerSignal.Pause)
        }
        mediaSessionHelper?.setSessionActive(false)
        positionTicker.cancel()
    }

    /**
     * Reloads only when this pause came from onPause and no error is pending; cancel before start
     * keeps a single countdown running.
     */
    override fun onResume() {
        if (playbackPlayer.isRemotePlayback()) return
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            if (!hasError && playlist.isNotEmpty()) {
                loadItem(currentItem)
            }
        }
        mediaSessionHelper?.setSessionActive(true)
        positionTicker.cancel()
        positionTicker.start()
    }

    /**
     * Listeners are detached before the players are released, so state changes caused by release
     * do not reach PlaybackListener; reportStop runs before the ad and content players are torn
     * down.
     */
    override fun onDestroy() {
        playbackPlayer.setPlaybackListener(null)
        playbackPlayer.removeListener(playbackListener)
        playbackPlayer.removeVideoListener(subtitleListener)
        playbackPlayer.removeAnalyticsListener(analyticsEventListener)
        audioFocusHandler.abandonFocus()
        castContext?.removeCastStateListener(castSessionListener)
        positionTicker.cancel()
        reportStop(PlayerAction.Destroy)
        releaseSessionAnalytics()
        adPlayer.reset()
        playbackPlayer.release()
        mediaSessionHelper?.releaseSession()
    }

    private fun startSessionAnalytics(analytics: HeartbeatAnalyticsItem?) {
        // Does nothing when the item has no heartbeat settings or a tracker already exists.
        if (analytics != null && sessionAnalytics.isNull()) {
            sessionAnalytics = HeartbeatTracker(playbackPlayer, analytics)
        }
    }

    /**
     * Any failure while building MuxTracker is only logged, so playback continues without it.
     */
    private fun startPlaybackAnalytics(analytics: MuxAnalyticsItem?) {
        try {
            if (analytics != null && playbackAnalytics.isNull()) {
                playbackAnalytics = MuxTracker(appContext, exoPlayer, videoView, analytics)
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    private fun releaseSessionAnalytics() {
        sessionAnalytics?.release()
        sessionAnalytics = null
    }

    /**
     * Notifies analyticsTracker only when playback never reached ready for this item, a Mux
     * tracker exists, and the action is not a stop for an error; for example, onDestroy before the
     * first ready state sends Destroy. The Mux tracker is released in every case.
     */
    private fun reportStop(action: PlayerAction) {
        if (!startedPlayback && playbackAnalytics != null && (action !is PlayerAction.Stop || action.stopReason !is PlayerSignal.Error)) {
            analyticsTracker?.onAction(action)
        }
        playbackAnalytics?.release()
        playbackAnalytics = null
    }

    /**
     * hasError is set before stop2 so the following onPause and onResume skip their save and
     * reload; the listener is told after the UI has been stopped.
     */
    private fun reportError(error: ErrorReason) {
        hasError = true
        val e = PlayerSignal.Error(error)
        stop2(e)
        playerEventListener?.onError(error)
    }

    private fun updateMuteState() {
        playerView.setMuteState(playbackPlayer.isMuted())
    }

    /**
     * Uses savedPosition when it is set, otherwise the item's streamStartPosition.
     */
    private fun getStartPosition(item: PlaylistItem): Long {
        val itemStart = item.playableItem.streamStartPosition
        val saved = savedPosition
        return if (saved != -1L) saved else itemStart
    }

    /**
     * Each button shows when there is an item in that direction or isPaused() is true.
     */
    private fun updateNavigationButtons() {
        playerView.showNextPlaylistItem(hasNextItem || isPaused())
        playerView.showPrevPlaylistItem(hasPreviousItem || isPaused())
    }

    /**
     * On the last item nothing is set up; the next-up view is hidden by loadItem and kept hidden
     * by updateProgress because hasNextItem is false.
     */
    private fun updateNextItemInfo() {
        if (hasNextItem) {
            val next = playlist[currentIndex + 1]
            playerView.setupNextUpView(
                next.playableItem.streamTitle,
                next.playableItem.streamSubtitle,
                next.playableItem.imageUrl
            )
        }
    }

    private fun updateMetadata() {
        val item = currentItem.playableItem
        playerView.setupItemMetadata(item.streamTitle, item.streamSubtitle, item.isRecipeAvailable)
    }

    /**
     * Ads run only when the item has an ad item, playback is local and no ad break has closed yet;
     * an ad player that has already started is resumed, otherwise ads are requested. Every other
     * case prepares content with no cue markers on the UI.
     */
    private fun startPlayback() {
        val ad = currentItem.adItem
        if (ad != null && !playbackPlayer.isRemotePlayback() && !adPlaybackPending) {
            if (adPlayer.isStarted()) {
                hideControlsForAd()
                adPlayer.play()
            } else {
                loadAds(ad)
            }
        } else {
            playerView.setUpPlayer(emptyList())
            prepareAndPlay(startAutomatically)
        }
    }

    private fun hideControlsForAd() {
        playerView.showVideoRenderingView(false)
        playerView.showControls(false)
        adControllerView.onPlaybackChanged(true)
    }

    /**
     * The local video surface stays hidden during remote playback.
     */
    private fun showControlsForPlayback() {
        playerView.showVideoRenderingView(!playbackPlayer.isRemotePlayback())
        playerView.showControls(true)
        adControllerView.onPlaybackChanged(false)
        adControllerView.hideAllAds()
    }

    /**
     * Captions are restored after the item is loaded so the track selection applies to the new
     * tracks. The last setPlayWhenReady overrides the true set in loadCurrentItem, so autoPlay
     * decides whether content starts.
     */
    private fun prepareAndPlay(autoPlay: Boolean) {
        loadCurrentItem()
        showControlsForPlayback()
        subtitleListener.restoreCaptions()
        playbackPlayer.setPlayWhenReady(autoPlay)
    }

    /**
     * looping is read here, so a setLooping call takes effect on the next load.
     */
    private fun loadCurrentItem() {
        val playableItem = currentItem.playableItem
        // repeat mode 1 repeats, 0 plays once
        val repeatMode = if (looping) 1 else 0
        // Loads only when VideoMediaSourceFactory.logUri accepts the URI; otherwise it reports
        // UNSUPPORTED_URL, which stops the player.
        if (VideoMediaSourceFactory.logUri(playableItem.uri)) {
            playbackPlayer.setRepeatMode(repeatMode)
            playbackPlayer.load(playableItem, getStartPosition(currentItem))
            playbackPlayer.setPlayWhenReady(true)
        } else {
            reportError(ErrorReason.UNSUPPORTED_URL)
        }
    }

    /**
     * When timestamps arrive, a cue at 0 while the position is 0 is removed and played as a
     * pre-roll; otherwise content starts and the ticker cuts in at later cues. For [0, 300000] at
     * position 0, the pre-roll plays and 300000 is left for the ticker.
     */
    private fun loadAds(item: AdItem) {
        val timeListener = object : TimestampListener {
            override fun onTimestamps(times: List<Long>) {
                adPositions = times.toMutableList()
                playerView.setUpPlayer(times)
                if (adPositions.contains(0L) && position == 0L) {
                    adPositions.remove(0L)
                    seekToAd(0L)
                } else {
                    prepareAndPlay(startAutomatically)
                }
            }
        }
        adPlayer.requestAds(item, 1000L, timeListener)
    }

    /**
     * Returns at once while paused by the lifecycle. UI is reset and per-item flags are cleared
     * before startPlayback, because startPlayback can reach prepareAndPlay and the player's ready
     * callback, which read those flags.
     */
    private fun loadItem(item: PlaylistItem) {
        if (pausedByLifecycle) return
        // A null classStartOffset is parsed as an empty string.
        skipOffset = VideoTimeUtils.parseTimestampToMillis(item.classStartOffset.orEmpty())
        playerView.stopSeekInteraction()
        adControllerView.onPlaybackChanged(false)
        playerView.showProgressBar(true)
        playerView.showControls(false)
        playerView.showVideoRenderingView(false)
        playerView.showCaptionsButton(false)
        playerView.showNextUpView(false)
        updateNavigationButtons()
        updateMuteState()
        startPlaybackAnalytics(item.muxAnalyticsItem)
        startSessionAnalytics(item.heartBeatAnalyticsItem)
        updateNextItemInfo()
        updateMetadata()
        startedPlayback = false
        hasError = false
        playState = PlayState.UNKNOWN
        lastReportedPosition = -1L
        currentChapterStart = -1L
        startPlayback()
    }

    /**
     * The local video view shows only when no Cast device is connected or connecting.
     */
    private fun updateCastState() {
        val status = castStatus
        playerView.showVideoRenderingView(status == CastStatus.NOT_CONNECTED)
        playerView.showCastingStatus(status, castDeviceName)
    }

    inner class PlaybackListener : Player.Listener {

        /**
         * Audio focus is requested on every change except ended, and the controls, auto-hide and
         * keep-screen-on flags follow playWhenReady. On ended, listeners get a final progress and
         * a stopped event before autoAdvance.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                // idle
                1 -> {
                    playerView.showControls(false)
                    playerView.showProgressBar(true)
                }

                // buffering
                2 -> {
                    playerView.showControls(true)
                    playerView.showProgressBar(true)
                }

                // ready
                3 -> {
                    playerView.showControls(true)
                    playerView.showProgressBar(false)
                    if (!startedPlayback) {
                        startedPlayback = true
                        uiListener?.onPlaybackStarted(playbackEvent)
                    }
                }

                // ended
                4 -> {
                    playerView.showControls(true)
                    playerView.showProgressBar(false)
                    val event = playbackEvent
                    uiListener?.onPlaybackProgress(event)
                    uiListener?.onPlaybackStopped(event)
                    autoAdvance()
                }
            }
            if (playbackState != 4) {
                audioFocusHandler.requestFocus()
            }
            playerView.setPlayingState(playWhenReady)
            playerView.setControlsAutoHide(playWhenReady)
            playerView.setScreenOnEnabled(playWhenReady)
            updatePlayState(playWhenReady)
            updateCastState()
        }

        /**
         * Clearing lastReportedPosition makes the next tick report progress at once.
         */
        override fun O0() {
            lastReportedPosition = -1L
        }

        override fun onVolumeChanged(volume: Float) {
            updateMuteState()
        }

        override fun onPlayerError(error: PlaybackException) {
            val errorReason = mapError(error)
            reportError(errorReason)
        }

        /**
         * Ignored until the first ready state. A change to playing resumes the ad player, tells
         * uiListener and marks the session playing; a change to paused does the reverse; repeated
         * calls with the same value do nothing.
         */
        fun updatePlayState(isPlaying: Boolean) {
            if (!startedPlayback) return
            if (isPlaying) {
                if (playState != PlayState.RESUME) {
                    playState = PlayState.RESUME
                    adPlayer.resume()
                    uiListener?.onPlaybackResumed(playbackEvent)
                    mediaSessionHelper?.updateSessionState(PlaybackState.STATE_PLAYING)
                }
            } else if (playState != PlayState.PAUSE) {
                playState = PlayState.PAUSE
                adPlayer.pauseAd()
                uiListener?.onPlaybackPaused(playbackEvent)
                mediaSessionHelper?.updateSessionState(PlaybackState.STATE_PAUSED)
            }
        }

        /**
         * On the last item nothing happens and the player stays ended.
         */
        fun autoAdvance() {
            if (hasNextItem) {
                next()
            }
        }

        /**
         * Maps by the exception's cause. The specific HTTP cases come before
         * HttpDataSourceException because in ExoPlayer both are subclasses of it. A 403 maps to
         * PROTECTED_CONTENT_ACCESS_DENIED, 404 to CONTENT_NOT_FOUND and any other response code to
         * INTERNET_CONNECTION.
         */
        fun mapError(exception: PlaybackException): ErrorReason {
            Timber.e(exception, "Playback error")
            return when (val error = exception.cause) {
                is HttpDataSource.InvalidResponseCodeException -> when (error.responseCode) {
                    403 -> {
                        Timber.w("Data source expired or resource has restricted access")
                        ErrorReason.PROTECTED_CONTENT_ACCESS_DENIED
                    }
                    404 -> {
                        Timber.w("Data source not found")
                        ErrorReason.CONTENT_NOT_FOUND
                    }
                    else -> {
                        Timber.e(error.cause, "Server error")
                        ErrorReason.INTERNET_CONNECTION
                    }
                }
                is HttpDataSource.InvalidContentTypeException -> {
                    Timber.e(error.cause, "Invalid content type")
                    ErrorReason.UNSUPPORTED_URL
                }
                is HttpDataSource.HttpDataSourceException -> {
                    Timber.e(error.cause, "Network failure")
                    ErrorReason.INTERNET_CONNECTION
                }
                else -> {
                    Timber.w("Unknown exception")
                    ErrorReason.UNKNOWN_ERROR
                }
            }
        }
    }

    /**
     * A countdown of Long.MAX_VALUE milliseconds ticking every 500 ms, so onFinish is not reached
     * in practice and onTick works as a repeating poll.
     */
    inner class PositionTicker : CountDownTimer(Long.MAX_VALUE, 500) {
        override fun onFinish() {}

        /**
         * All checks share one position sample taken at the start of the tick.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (shouldTick()) {
                val currentPos = position
                updateBufferedProgress()
                updateChapter(currentPos)
                updateLastPosition(currentPos)
                updateProgress(currentPos)
                checkAdPositions(currentPos)
                updatePlaybackState()
                checkSkipOffset(currentPos)
            }
        }

        /**
         * Also keeps currentItem from being read on an empty playlist and skips items whose
         * duration is still zero.
         */
        fun shouldTick(): Boolean {
            // 1 is the idle state
            return isPlaylistIndexValid && playbackPlayer.getPlaybackState() != 1 && duration != 0L
        }

        fun updateBufferedProgress() {
            val currentPos = position
            playerView.updatePositionText(currentPos, duration)
            playerView.updatePlayback(currentPos.toInt(), bufferedPosition.toInt())
        }

        /**
         * lastOrNull returns the last match in list order, so this is the latest chapter only when
         * the notifications are sorted by position. With chapters at 0 and 60,000 and a position
         * of 75,000, the 60,000 chapter is sent once.
         */
        fun updateChapter(currentPos: Long) {
            val chapter = currentItem.playbackNotifications
                .lastOrNull { it.playbackPosition <= currentPos }

            if (chapter != null && currentChapterStart != chapter.playbackPosition) {
                currentChapterStart = chapter.playbackPosition
                chapterListener?.onItemChanged(chapter)
            }
        }

        /**
         * Progress is reported on the first tick, then only when the position is more than 10,000
         * ms past the last report: from 5,000, a tick at 15,001 reports and one at 15,000 does
         * not. After a backward seek nothing is reported until the position passes the old mark or
         * O0 resets it.
         */
        fun updateLastPosition(currentPos: Long) {
            if (lastReportedPosition == -1L) {
                lastReportedPosition = currentPos
                uiListener?.onPlaybackProgress(playbackEvent)
                return
            }
            if (currentPos - lastReportedPosition > 10_000L) {
                lastReportedPosition = currentPos
                uiListener?.onPlaybackProgress(playbackEvent)
            }
        }

        /**
         * Remaining time is in whole seconds: duration 600,000 and position 591,500 give 8, so the
         * next-up view shows when there is a next item.
         */
        fun updateProgress(currentPos: Long) {
            val remaining = ((duration - currentPos) / 1000).toInt()
            val shouldShow = hasNextItem && remaining <= 10
            playerView.invalidateNextUpView(remaining, 10)
            playerView.showNextUpView(shouldShow)
        }

        /**
         * Cues passed by a seek forward are dropped except the latest one, which then plays. With
         * cues [60000, 120000] and a position of 125,000, 60000 is removed and the 120000 break
         * starts. The ad is preloaded from 15,000 ms before its cue, on every tick in that window.
         */
        fun checkAdPositions(currentPos: Long) {
            val nextAd = adPositions.lastOrNull { it <= currentPos }
            if (nextAd != null) {
                adPositions.removeAll { it < nextAd }
            }
            if (adPositions.isNotEmpty()) {
                val adPos = adPositions[0]
                if (currentPos >= adPos - 15_000) {
                    adPlayer.preloadAdAt(adPos)
                }
                if (currentPos >= adPos) {
                    adPositions.remove(adPos)
                    seekToAd(adPos)
                }
            }
        }

        /**
         * Refreshed on every tick so the session's reported position keeps moving.
         */
        fun updatePlaybackState() {
            mediaSessionHelper?.updateSessionState(
                if (playbackPlayer.getPlayWhenReady()) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED
            )
        }

        /**
         * With endTime 1,800,000 and skipOffset 30,000, playback stops once the position reaches
         * 1,830,000.
         */
        fun checkSkipOffset(currentPos: Long) {
            if (endTime != -1L && endTime + skipOffset <= currentPos) {
                stop2(PlayerSignal.EndLiveStream)
                uiListener?.onPlaybackStopped(playbackEvent)
            }
        }
    }

    inner class SubtitleListener : Player.Listener {
        /**
         * Starts from the stored closed-captions setting and is written back on each toggle.
         */
        private var captionsEnabled = ClosedCaptionsUtils.isClosedCaptionsEnabled(appContext)

        fun updateCaptionButton() {
            // The button shows only when a text renderer exists.
            playerView.showCaptionsButton(subtitleListener.hasSubtitleTrack())
            playerView.setCaptionButtonEnable(captionsEnabled)
        }

        /**
         * Matches on the track's label text, not its language code; a null or empty label never
         * matches.
         */
        fun isEnglishSubtitle(format: Format): Boolean {
            val language = format.label ?: return false
            return language.isNotEmpty() && language.contains("English", ignoreCase = true)
        }

        /**
         * Applies the opposite of the current setting, flips the flag, then stores it.
         */
        fun toggleCaptions() {
            if (captionsEnabled) {
                enableSubtitles()
            } else {
                disableSubtitles()
            }
            captionsEnabled = !captionsEnabled
            ClosedCaptionsUtils.setClosedCaptionsEnabled(appContext, captionsEnabled)
            updateCaptionButton()
        }

        /**
         * Marks the text renderer disabled in the selector parameters; nothing changes when there
         * is no text renderer.
         */
        fun enableSubtitles() {
            val trackIndex = findSubtitleTrackIndex()
            if (trackIndex >= 0) {
                val parameters = trackSelector.buildUponParameters()
                parameters.setRendererDisabled(trackIndex, true)
                trackSelector.setParameters(parameters.build())
            }
        }

        /**
         * Re-enables the text renderer and forces the first track of a chosen group: group 0 when
         * there is only one, otherwise the first group with an English label. Nothing changes
         * before tracks are mapped or when there are no text groups.
         */
        fun disableSubtitles() {
            val trackIndex = findSubtitleTrackIndex()
            if (trackIndex >= 0) {
                val mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo()
                val trackGroups = mappedTrackInfo?.getTrackGroups(trackIndex)
                if (trackGroups != null && !trackGroups.isEmpty()) {
                    val groupCount = trackGroups.length
                    if (groupCount > 0) {
                        val groupIndex = if (groupCount == 1) 0 else findSubtitleGroup(trackGroups)
                        val override = DefaultTrackSelector.SelectionOverride(groupIndex, 0)
                        val parameters = trackSelector.buildUponParameters()
                        parameters.setRendererDisabled(trackIndex, false)
                        parameters.setSelectionOverride(trackIndex, trackGroups, override)
                        trackSelector.setParameters(parameters)
                    }
                }
            }
        }

        /**
         * Returns -1 when no group has an English label or reading the formats throws.
         */
        fun findSubtitleGroup(trackGroup: TrackGroupArray): Int {
            return try {
                for (groupIndex in 0 until trackGroup.length) {
                    val group = trackGroup.get(groupIndex)
                    for (formatIndex in 0 until group.length) {
                        val format = group.getFormat(formatIndex)
                        if (isEnglishSubtitle(format)) return groupIndex
                    }
                }
                -1
            } catch (e: Exception) {
                Timber.d("Failed to get sub title tracks ${e.message}")
                -1
            }
        }

        /**
         * Returns the first text renderer's index, or -1 when tracks have not been mapped yet.
         */
        fun findSubtitleTrackIndex(): Int {
            val mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo()
            if (mappedTrackInfo != null) {
                for (trackIndex in 0 until mappedTrackInfo.getRendererCount()) {
                    // renderer type 3 is text
                    if (mappedTrackInfo.getRendererType(trackIndex) == 3) return trackIndex
                }
            }
            return -1
        }

        fun hasSubtitleTrack(): Boolean {
            return findSubtitleTrackIndex() != -1
        }

        /**
         * Re-applies the stored setting to newly loaded tracks without flipping it.
         */
        fun restoreCaptions() {
            if (captionsEnabled) {
                disableSubtitles()
            } else {
                enableSubtitles()
            }
            updateCaptionButton()
        }

        override fun onCues(cueGroup: com.google.android.exoplayer2.text.CueGroup) {
            playerView.updateCaptions(cueGroup.cues)
        }
    }

    /**
     * On API 26 and later a shared AudioFocusRequest is used; older versions register the change
     * listener directly.
     */
    inner class AudioFocusHandler {
        private val audioManager: AudioManager =
            appContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        /**
         * Transient loss pauses; permanent loss also gives up focus. Other changes are ignored.
         */
        private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseOnMainThread()
                AudioManager.AUDIOFOCUS_LOSS -> {
                    pauseOnMainThread()
                    abandonFocus()
                }
            }
        }

        /**
         * Built lazily on first use; only the API 26 branches read it, because AudioFocusRequest
         * needs that API level.
         */
        private val focusRequest by lazy {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(
                    focusChangeListener,
                    Handler(Looper.getMainLooper())
                )
                .build()
        }

        fun abandonFocus() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(focusRequest)
            } else {
                audioManager.abandonAudioFocus(focusChangeListener)
            }
        }

        /**
         * Posts to the main looper so player and ad calls run there.
         */
        fun pauseOnMainThread() {
            Handler(Looper.getMainLooper()).post { pauseAndStop() }
        }

        fun requestFocus() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(focusRequest)
            } else {
                audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            }
        }

        /**
         * An ad that has started is stopped rather than paused.
         */
        private fun pauseAndStop() {
            if (playbackPlayer.getPlayWhenReady()) {
                playbackPlayer.setPlayWhenReady(false)
            }
            if (adPlayer.isStarted()) {
                adPlayer.stop()
            }
        }
    }

    inner class MediaSessionCallback : MediaSession.Callback() {
        /**
         * The session exists from construction; setSessionActive only toggles whether it is
         * active.
         */
        private val mediaSession = MediaSession(appContext.applicationContext, "MediaSession_FNK")
        private val stateBuilder = PlaybackState.Builder().setActions(
            PlaybackState.ACTION_PLAY
                    or PlaybackState.ACTION_PAUSE
                    or PlaybackState.ACTION_PLAY_PAUSE
                    or PlaybackState.ACTION_REWIND
                    or PlaybackState.ACTION_FAST_FORWARD
                    or PlaybackState.ACTION_SKIP_TO_NEXT
                    or PlaybackState.ACTION_SKIP_TO_PREVIOUS
                    or PlaybackState.ACTION_SEEK_TO
        )

        init {
            mediaSession.setFlags(
                MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            // Callbacks run on the main looper, and the session starts with STATE_NONE until the
            // player reports a state.
            mediaSession.setCallback(this, Handler(Looper.getMainLooper()))
            updateSessionState(PlaybackState.STATE_NONE)
        }

        fun setSessionActive(active: Boolean) {
            mediaSession.isActive = active
        }

        /**
         * The position is sampled at the moment of the call, and the speed is given as 1.0 in
         * every state.
         */
        fun updateSessionState(state: Int) {
            mediaSession.setPlaybackState(
                stateBuilder.setState(state, position, 1.0f).build()
            )
        }

        fun releaseSession() {
            mediaSession.release()
        }

        /**
         * onPlay starts playback and onPause pauses it, whatever the current state.
         */
        override fun onPlay() {
            runIfNoAds { this@FNKPlayerController.play() }
        }

        override fun onPause() {
            runIfNoAds { this@FNKPlayerController.pause() }
        }

        override fun onRewind() {
            runIfNoAds { playerView.seekBackward() }
        }

        override fun onFastForward() {
            runIfNoAds { playerView.seekForward() }
        }

        override fun onSkipToPrevious() {
            runIfNoAds { if (hasPreviousItem) previous() }
        }

        override fun onSkipToNext() {
            runIfNoAds { if (hasNextItem) next() }
        }

        override fun onSeekTo(pos: Long) {
            runIfNoAds { playbackPlayer.seekTo(pos) }
        }

        /**
         * While an ad is started, every transport command from the session is dropped.
         */
        fun runIfNoAds(runnable: Runnable) {
            if (!adPlayer.isStarted()) {
                runnable.run()
            }
        }
    }

    inner class AnalyticsEventListener : AnalyticsListener {
        override fun onVideoSizeChanged(
            eventTime: AnalyticsListener.EventTime,
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float,
        ) {
            // Zero sizes are ignored; 1920 by 1080 gives an aspect ratio of about 1.78.
            if (width > 0 && height > 0) {
                playerView.setAspectRatio(width.toFloat() / height.toFloat())
            }
        }
    }

    inner class CastSessionListener : CastStateListener {
        // 3 is the connecting cast state
        override fun onCastStateChanged(p0: Int) {
            // When a connection begins during local playback, the local player is stopped; the
            // cast UI is refreshed on every state change.
            if (p0 == 3 && !playbackPlayer.isRemotePlayback()) {
                playbackPlayer.stop()
            }
            updateCastState()
        }
    }
}
