/*
 * Hosts video playback as a single FrameLayout: init reads the XML attributes, stacks a
 * PlaybackView under an AdsOverlayView and configures the view from those attributes. It then
 * builds one main-thread ExoPlayer, an ad player and a playback controller, and joins them in an
 * FNKPlayerController. Outside code drives playback through api, which wraps that controller,
 * while the PlayerControl overrides mostly forward UI settings to playerView. Lifecycle events
 * reach the controller through the observer that addLifecycleObserver picks, which calls onPause,
 * onResume and onDestroy here; all these objects are created once in init and shared for the
 * view's lifetime.
 */
package com.fenbevex.android.foodnetwork.player

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.gms.cast.framework.CastContext
import com.fenbevex.android.foodnetwork.player.api.PlayerApi
import com.fenbevex.android.foodnetwork.player.api.PlayerApiImpl
import com.fenbevex.android.foodnetwork.player.core.FNKPlayerController
import com.fenbevex.android.foodnetwork.player.core.PlayerController
import com.fenbevex.android.foodnetwork.player.core.ads.player.AdPlayerImpl
import com.fenbevex.android.foodnetwork.player.core.playback.player.CastPlaybackAdapter
import com.fenbevex.android.foodnetwork.player.core.playback.player.CastSwitchingPlayer
import com.fenbevex.android.foodnetwork.player.core.playback.player.ExoPlaybackAdapter
import com.fenbevex.android.foodnetwork.player.core.playback.player.PlaybackController
import com.fenbevex.android.foodnetwork.player.core.playback.ui.PlaybackView
import com.fenbevex.android.foodnetwork.player.internal.PlayerBeforeApi24LifecycleObserver
import com.fenbevex.android.foodnetwork.player.internal.PlayerControl
import com.fenbevex.android.foodnetwork.player.internal.PlayerLifecycleObserver
import com.fenbevex.android.foodnetwork.player.internal.PlayerTvLifecycleObserver
import com.fenbevex.android.foodnetwork.player.listeners.ReadyListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.reactions.AggregatedReactionsModel
import com.fenbevex.android.foodnetwork.player.utils.AppVersionUtils
import com.fenbevex.android.foodnetwork.player.utils.PlaylistChangeDetector
import com.fenbevex.android.foodnetwork.player.views.controls.AdsOverlayView

class FNKPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerControl {
    /**
     * Built once in init and shared by api, playerView and the lifecycle callbacks; only onDestroy
     * releases it.
     */
    private val playerController: PlayerController
    /**
     * Fixed at inflation from the tvMode attribute; it picks the PlaybackView variant and the
     * lifecycle observer type.
     */
    private val tvMode: Boolean
    private val playerView: PlaybackView
    private val controlsView: AdsOverlayView

    /**
     * Public entry point for playback; it wraps playerController together with a
     * PlaylistChangeDetector created in init.
     */
    val api: PlayerApi

    init {
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        // Attribute defaults apply when a value is absent, so a player declared without attributes
        // has controls, loader, caption and mute buttons, autostart and track navigation on, and
        // everything else off.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FNKPlayer)
        val controlsEnable: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_controlsEnable, true)
        val loaderAllowed: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_loaderAllowed, true)
        val videoTagVisible: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_videoTagVisible, false)
        val nextUpAllowed: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_nextUpAllowed, false)
        val startAutomatically: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_startAutomatically, true)
        val captionButtonVisible: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_captionButtonVisible, true)
        val closeButtonVisible: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_closeButtonVisible, false)
        val muteButtonVisible: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_muteButtonVisible, true)
        val fullscreenAllowed: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_fullscreenAllowed, false)
        val tracksNavigationVisible: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_tracksNavigationVisible, true)
        val resizeMode: Int =
            typedArray.getInt(R.styleable.FNKPlayer_resizeMode, 0)
        val autoPlay: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_autoPlay, false)
        val prevButtonVisibility: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_prevButtonVisible, false)
        tvMode = typedArray.getBoolean(R.styleable.FNKPlayer_tvMode, false)
        val saveButtonEnabled: Boolean =
            typedArray.getBoolean(R.styleable.FNKPlayer_saveButtonEnabled, false)
        // PlaybackView needs tvMode at construction, so tvMode must be read before this line.
        val playerView = PlaybackView(context, tvMode)
        val adsOverlayView = AdsOverlayView(context)
        this@FNKPlayer.playerView = playerView
        this.controlsView = adsOverlayView
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added second, so the ad overlay is drawn above the playback view and covers it fully.
        addView(adsOverlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // All attribute reads happen above; the TypedArray must not be used after recycling.
        typedArray.recycle()
        // Worked example: the default 0 selects fit, 1 selects zoom, and any other value skips
        // both branches and leaves PlaybackView's own resize mode.
        when (resizeMode) {
            RESIZE_MODE_ZOOM -> playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            RESIZE_MODE_FIT -> playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        }
        playerView.setVideoTagVisibility(videoTagVisible)
        playerView.setNextUpAllowed(nextUpAllowed)
        playerView.setClosedCaptionButtonVisible(captionButtonVisible)
        playerView.setLoaderAllowed(loaderAllowed)
        // The single captionButtonVisible attribute drives both this setter and
        // setClosedCaptionButtonVisible above.
        playerView.setCaptionButtonVisible(captionButtonVisible)
        playerView.setCloseButtonVisible(closeButtonVisible)
        playerView.setMuteButtonVisible(muteButtonVisible)
        playerView.setFullscreenAllowed(fullscreenAllowed)
        playerView.setTracksNavigationVisible(tracksNavigationVisible)
        playerView.setSaveButtonEnabled(saveButtonEnabled)
        playerView.setPrevButtonVisibility(prevButtonVisibility)
        playerView.setControlsEnable(controlsEnable)

        val playlistChangeDetector = PlaylistChangeDetector()
        // A null result means no shared cast context; createPlayer then returns a plain local
        // adapter.
        val castContext = CastContext.getSharedInstance()
        val trackSelector =
            DefaultTrackSelector(context)
        // Looked up inside PlaybackView's own layout, so it exists only after playerView is
        // constructed above.
        val textureView: TextureView =
            playerView.findViewById(R.id.textureView)
        // Keeps between 50 s and 50 s of media buffered, starts playback once 2.5 s is buffered
        // and resumes after a rebuffer once 5 s is buffered.
        val loadControl: DefaultLoadControl =
            DefaultLoadControl.Builder().setBufferDurationsMs(50_000, 50_000, 2500, 5000).createDefaultLoadControl()
        // Bound to the main looper, so it must be called from, and reports events on, the UI
        // thread; the same instance is handed both to createPlayer and to the controller.
        val localPlayer: SimpleExoPlayer =
            SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setLooper(Looper.getMainLooper())
                .build()
        // The ad player renders into controlsView, the overlay added above the playback view.
        val adPlayer = AdPlayerImpl(context, controlsView)
        val player: PlaybackController = createPlayer(castContext, localPlayer, textureView)
        // Receives the local player, texture view and track selector directly as well as the
        // PlaybackController built from them, so both paths act on one ExoPlayer instance.
        val playerController = FNKPlayerController(
            context,
            castContext,
            localPlayer,
            textureView,
            trackSelector,
            adPlayer,
            player,
            controlsView,
            playerView,
            autoPlay,
            startAutomatically
        )
        this@FNKPlayer.playerController = playerController
        // api is assigned only after the controller exists, because PlayerApiImpl takes it at
        // construction.
        this.api = PlayerApiImpl(playerController, playlistChangeDetector)
        // Views are wired last, once the controller and ad player are fully built.
        playerView.setupPlayerController(playerController)
        controlsView.setupPlayerController(adPlayer)
    }

    /**
     * Picks the playback controller: with a cast context, a CastSwitchingPlayer wraps a local
     * ExoPlaybackAdapter and a CastPlaybackAdapter; without one, only the local adapter is
     * returned. The local adapter renders into the given TextureView using the given player.
     */
    fun createPlayer(
        castContext: CastContext?,
        localPlayer: SimpleExoPlayer,
        textureView: TextureView
    ): PlaybackController {
        return if (castContext != null) {
            val exoAdapter = ExoPlaybackAdapter(context, textureView, localPlayer)
            val castAdapter = CastPlaybackAdapter(castContext)
            CastSwitchingPlayer(exoAdapter, castAdapter)
        } else {
            ExoPlaybackAdapter(context, textureView, localPlayer)
        }
    }

    /**
     * Registers exactly one observer per call: TV mode gets PlayerTvLifecycleObserver, which also
     * receives api; otherwise the choice depends on whether the device runs Android 7.0 (API 24)
     * or newer. Each call creates a new observer, so calling it twice registers two.
     */
    fun addLifecycleObserver(lifecycle: Lifecycle) {
        if (tvMode) {
            lifecycle.addObserver(PlayerTvLifecycleObserver(this, api))
        } else {
            if (AppVersionUtils.isAndroidNougatOrNewer()) {
                lifecycle.addObserver(PlayerLifecycleObserver(this))
            } else {
                lifecycle.addObserver(PlayerBeforeApi24LifecycleObserver(this))
            }
        }
    }

    override fun updateDimensions(
        originalAspectRatio: Int,
        viewWidth: Int,
        viewHeight: Int
    ) {
        playerView.setTimelineBounds(originalAspectRatio, viewWidth, viewHeight)
    }

    override fun onDestroy() {
        // The controller is created only in init, so it is released when the lifecycle is
        // destroyed, not when the view detaches, which it may do and then attach again.
        playerController.onDestroy()
    }

    /**
     * Playback is paused in the controller before the view updates its own state; onResume keeps
     * the same order.
     */
    override fun onPause() {
        playerController.onPause()
        playerView.onPauseView()
    }

    override fun onResume() {
        playerController.onResume()
        playerView.onResumeView()
    }

    /**
     * @appDevSetting: Function sets the visibility of the ClosedCaptionButton
     *
     * @param shouldShow: If true, closed caption button is visible will be visible
     */
    @Suppress("UnusedPrivateMember")
    override fun setClosedCaptionButtonVisible(shouldShow: Boolean) {
        playerView.setClosedCaptionButtonVisible(shouldShow)
    }

    /**
     * @appDevSetting: This function sets the controls visibility timeout
     *
     * @param duration: The time to show player controls
     */
    @Suppress("UnusedPrivateMember")
    override fun setControlsAutoHideDelay(duration: Long) {
        playerView.setControlsAutoHideDelay(duration)
    }

    /**
     * @appDevSetting: Use this function to control video player's controls state
     *
     * @param enable: If true, is controls will be enabled for the player UI
     */
    @Suppress("UnusedPrivateMember")
    override fun setControlsEnable(enable: Boolean) {
        playerView.setControlsEnable(enable)
    }

    /**
     * @settingsDescription: If true, full screen button will be item will be selected
     */
    @Suppress("UnusedPrivateMember")
    override fun setFullscreenState(fullscreen: Boolean) {
        playerView.setFullscreenState(fullscreen)
    }

    /**
     * @appDevSetting: Use this function to listen for close clicks
     *
     * @param retryListener: The [RetryListener]
     */
    @Suppress("UnusedPrivateMember")
    override fun setOnCloseClickListener(retryListener: RetryListener) {
        playerView.setOnCloseClickListener(retryListener)
    }

    /**
     * @appDevSetting: Use this function to listen for fullscreen clicks
     *
     * @param readyListener: The [ReadyListener]
     */
    @Suppress("UnusedPrivateMember")
    override fun setOnFullscreenClickListener(
        readyListener: ReadyListener
    ) {
        playerView.setOnFullscreenClickListener(readyListener)
    }

    /**
     * This function sets the save button click listener
     */
    override fun setOnSaveButtonClickListener(
        onClickListener: OnClickListener
    ) {
        playerView.setOnSaveButtonClickListener(onClickListener)
    }

    /**
     * This function sets the visibility of the PrevButton
     */
    @Suppress("UnusedPrivateMember")
    override fun setPrevButtonVisibility(shouldShow: Boolean) {
        playerView.setPrevButtonVisibility(shouldShow)
    }

    /**
     * Passes the aggregated reactions to the player view
     */
    override fun setReactionCount(reactions: AggregatedReactionsModel) {
        playerView.setReactionCount(reactions)
    }

    /**
     * @appDevSetting: If true, SaveButton will be visible/clickable
     */
    override fun setSaveButtonEnabled(enabled: Boolean) {
        playerView.setSaveButtonEnabled(enabled)
    }

    /**
     * @appDevSetting Function to indicate whether the video is saved or not
     */
    override fun setSaveButtonState(saved: Boolean) {
        playerView.setSaveButtonState(saved)
    }

    /**
     * Passes the viewer count to the player view
     */
    fun setViewerCount(viewerCount: String) {
        playerView.setViewerCount(viewerCount)
    }

    /**
     * Values of the resizeMode XML attribute, not AspectRatioFrameLayout constants; init maps them
     * to those constants.
     */
    private companion object {
        private const val RESIZE_MODE_ZOOM = 1
        private const val RESIZE_MODE_FIT = 0
    }
}
