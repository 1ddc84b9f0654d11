/*
 * Shows the live class video player inside the class detail screen and connects it to a
 * LiveClassLobbyViewModel built from the host activity's class repository and analytics link data.
 * Data flows through a chain of observers: a class item starts the stream, stream data loads a
 * playlist item, and that item is handed to the player. The player listeners registered in
 * setUpPlayer send seeks, playback tracking and errors back to the view model. The host resizes
 * the player through setPlayerHeight, setPlayerWidth and applyScaleFraction, and the host must be
 * a ClassDetailActivity because several lookups cast to it without a check.
 */
package com.fenbevex.android.foodnetwork.activities.classes.live.lobby.stream

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.Fragment
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.player.enums.ErrorReason
import com.fenbevex.android.foodnetwork.player.listeners.PlaybackEventListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.models.events.PlaybackEvent
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.PlaybackErrorReporter
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.util.dev.DeveloperSettingsManager
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_stream.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LiveClassStreamFragment : ViewModelFragment<LiveClassLobbyViewModel>(
    LiveClassLobbyViewModel::class, R.layout.fragment_stream, FragmentViewModelOwner.SELF
) {
    @get:JvmName("isTabletValue") private val isTablet: Boolean by lazy { systemUtils.isTablet() }

    @get:JvmName("minVMarginValue") private val minVMargin: Int by lazy { resources.getDimensionPixelOffset(R.dimen.space_32) }
    @get:JvmName("maxVMarginValue") private val maxVMargin: Int by lazy { resources.getDimensionPixelOffset(R.dimen.space_84) }

    /**
     * The horizontal bounds are used only on tablets, where applyScaleFraction interpolates
     * between the max and min values.
     */
    @get:JvmName("maxHLeftMarginValue") private val maxHLeftMargin: Int by lazy { resources.getDimensionPixelOffset(R.dimen.space_200) }
    @get:JvmName("maxHRightMarginValue") private val maxHRightMargin: Int by lazy { resources.getDimensionPixelOffset(R.dimen.space_150) }
    @get:JvmName("minHLeftMarginValue") private val minHLeftMargin: Int by lazy { resources.getDimensionPixelOffset(R.dimen.space_16) }
    @get:JvmName("minHRightMarginValue") private val minHRightMargin: Int by lazy { resources.getDimensionPixelOffset(R.dimen.space_16) }
    @get:JvmName("tabletVMarginValue") private val tabletVMargin: Int by lazy { resources.getDimensionPixelOffset(R.dimen.space_32) }

    /**
     * Koin resolves each dependency lazily on first access.
     */
    @get:JvmName("systemUtilsValue") private val systemUtils by inject<SystemUtils>()
    @get:JvmName("developerSettingsValue") private val developerSettings by inject<DeveloperSettingsManager>()
    @get:JvmName("newRelicReporterValue") private val newRelicReporter by inject<NewRelicReporter>()

    /**
     * This is lazy because the activity is not attached when the fragment is constructed, and it
     * is resolved on the first read through getViewModelParameters. The cast throws if the host is
     * not a ClassDetailActivity.
     */
    private val viewModelParams by lazy {
        val linkData = getLinkData()
        parametersOf((activity as ClassDetailActivity).viewModel.classRepository, linkData)
    }

    private var closeListener: OnCloseListener? = null

    /** The view model under the name the player listeners use for it. */
    private val state: LiveClassLobbyViewModel get() = viewModel

    /**
     * The first PROTECTED_CONTENT_ACCESS_DENIED error silently restarts the stream and sets this
     * flag, and a second such error shows the error view. onPause clears the flag, so each pause
     * allows one more silent retry.
     */
    private var accessDenied: Boolean = false

    companion object Factory {

        val TAG: String = LiveClassStreamFragment::class.java.simpleName

        /**
         * The link data may be null. bindViewModel reads it back to report a link click, and
         * getLinkData uses it as a fallback.
         */
        fun newInstance(analyticsLinkData: AnalyticsLinkData? = null): Fragment {
            return LiveClassStreamFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("analytics_link_data", analyticsLinkData)
                }
            }
        }
    }

    interface OnCloseListener {
        fun onClose()
    }

    /**
     * The player's close button accepts a RetryListener, so this adapter forwards onRetry to the
     * close listener, and it does nothing when no listener is set.
     */
    private val closeClickListener = object : RetryListener {
        override fun onRetry() {
            closeListener?.onClose()
        }
    }

    override fun bindViewModel(viewModel: LiveClassLobbyViewModel) {
        viewModel.getClassItemLiveData().observe(this) {
            // When the item has no stream link, playStream receives an empty string.
            viewModel.playStream(it.links?.stream?.href.orEmpty())
            if (developerSettings.isLiveClassReactionsEnabled) {
                viewModel.fetchReactions(it)
            }
        }

        viewModel.getStreamData().observe(this) {
            viewModel.loadPlaylistItem(it)
        }

        // Playback errors from the player are reported to New Relic through PlaybackErrorReporter.
        viewModel.getPlaylistItemLiveData().observe(this) {
            player.api.setupItem(it.playlistItem, it.autoPlay,
                playerEbvsListener = PlaybackErrorReporter(newRelicReporter))
        }

        viewModel.getPlayingState().observe(this) {
            errorView.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Unlike the observers above, this one is bound to the view lifecycle, so it stops
        // delivering once the view is destroyed.
        viewModel.getReactionsLiveData().observe(viewLifecycleOwner) { totalReactions ->
            player.setReactionCount(totalReactions)
        }

        // A link click is reported each time the view model is bound and the arguments carry link
        // data.
        arguments?.getParcelable<AnalyticsLinkData>("analytics_link_data")?.let {
            viewModel.onLinkClicked(it)
        }
    }

    private fun notifyHostActivity() {
        (activity as? ClassDetailActivity)?.reloadContent()
    }

    override fun getViewModelParameters() = viewModelParams

    override fun initViews(savedInstanceState: Bundle?) {
        // The host is asked to reload before the player is set up.
        notifyHostActivity()
        setUpPlayer()
        errorView.setOnClickListener {
            // Tapping the error view resets the stream state to position 0, not playing.
            state.updateStreamState(0, false)
        }
    }

    /**
     * The order of preference is the activity's link data, then the fragment argument, then a
     * fallback AnalyticsLinkData built from empty strings, so the result is never null.
     */
    private fun getLinkData(): AnalyticsLinkData {
        val localLinkData = (activity as ClassDetailActivity).linkData

        return localLinkData
            ?: arguments?.getParcelable<AnalyticsLinkData>("analytics_link_data")
            ?: AnalyticsLinkData("", "")
    }

    private fun showPlayerError(errorReason: ErrorReason) {
        errorView.setErrorReason(errorReason)
        errorView.visibility = View.VISIBLE
    }

    fun getDeveloperSettings() = developerSettings

    fun getMaxHLeftMargin() = maxHLeftMargin

    fun getMaxHRightMargin() = maxHRightMargin

    fun getMaxVMargin() = maxVMargin

    fun getMinHLeftMargin() = minHLeftMargin

    fun getMinHRightMargin() = minHRightMargin

    fun getMinVMargin() = minVMargin

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The value passed is true only for landscape orientation.
        state.trackAutoPlayChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onDestroyView() {
        // The host is told to rebind its view model before the base class tears down the view,
        // while the activity is still reachable.
        notifyActivityDestroyed()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The listener is cleared so that a detached fragment does not keep calling into its
        // former host.
        closeListener = null
    }

    override fun onPause() {
        // The player is paused before the base class pauses.
        player.onPause()
        accessDenied = false
        super.onPause()
    }

    fun getNewRelicReporter() = newRelicReporter

    fun getSystemUtils() = systemUtils

    fun getTabletVMargin() = tabletVMargin

    fun isTablet() = isTablet

    private fun notifyActivityDestroyed() {
        (activity as? ClassDetailActivity)?.let {
            it.bindViewModel()
        }
    }

    /**
     * scaleFraction 0 gives the maximum margins and 1 gives the minimum. For example, with a max
     * of 200 px and a min of 16 px, a scaleFraction of 0.25 gives reversed 0.75, and (200 - 16) *
     * 0.75 + 16 = 154 px, with toInt truncating. Tablets vary the horizontal margins and keep a
     * fixed vertical margin. Phones fill width and height and vary only the vertical margin.
     */
    fun applyScaleFraction(scaleFraction: Float) {
        val reversedScaleFraction = 1 - scaleFraction
        if (isTablet()) {
            val hLeft = ((getMaxHLeftMargin() - getMinHLeftMargin())
                * reversedScaleFraction
                + getMinHLeftMargin())
            val hRight = ((getMaxHRightMargin() - getMinHRightMargin())
                * reversedScaleFraction
                + getMinHRightMargin())
            player
                .updateDimensions(hLeft.toInt(), hRight.toInt(), getTabletVMargin())
        } else {
            val vMargin = ((getMaxVMargin() - getMinVMargin())
                * reversedScaleFraction + getMinVMargin())
            player.updateDimensions(MATCH_PARENT, MATCH_PARENT, vMargin.toInt())
        }
    }

    fun seekTo(position: Long) {
        // The position is passed straight to the player API's seekToSlot.
        player.api.seekToSlot(position)
    }

    /**
     * The container height changes first, and then the margins are recomputed for the same scale.
     */
    fun setPlayerHeight(playerHeight: Int, scaleFraction: Float) {
        playerContainer.apply {
            layoutParams.height = playerHeight
            requestLayout()
        }
        applyScaleFraction(scaleFraction)
    }

    /**
     * This mirrors setPlayerHeight, but for the container width.
     */
    fun setPlayerWidth(playerWidth: Int, scaleFraction: Float) {
        playerContainer.apply {
            layoutParams.width = playerWidth
            requestLayout()
        }
        applyScaleFraction(scaleFraction)
    }

    fun setCloseListener(listener: OnCloseListener?) {
        closeListener = listener
    }

    fun setViewerCount(viewerCountText: String) {
        player.setViewerCount(viewerCountText)
    }

    private fun setUpPlayer() {
        player.apply {
            // The player follows the fragment's lifecycle, not the view's lifecycle.
            addLifecycleObserver(this@LiveClassStreamFragment.lifecycle)
            setOnCloseClickListener(closeClickListener)

            // Listeners
            api.addProgressListener(ErrorListener())
            api.addEventListener(SeekListener())
            api.addStateListener(PlaybackListener())

            // Extend controls hide delay for automation
            if (BuildVariant.isAutomationBuild()) {
                // In automation builds the controls effectively never auto-hide.
                setControlsAutoHideDelay(Int.MAX_VALUE.toLong())
            }

            // The starting dimensions match applyScaleFraction(0), which means the maximum
            // margins.
            if (isTablet()) {
                updateDimensions(
                    getMaxHLeftMargin(),
                    getMaxHRightMargin(),
                    getTabletVMargin()
                )
            } else {
                updateDimensions(MATCH_PARENT, MATCH_PARENT, getMaxVMargin())
            }
        }
    }

    inner class SeekListener : com.fenbevex.android.foodnetwork.player.listeners.SeekListener {
        /**
         * The seek position in seconds and whether the player is playing are stored as the stream
         * state.
         */
        override fun onSeek(timeInSeconds: Long, isPlaying: Boolean) {
            state.updateStreamState(timeInSeconds, isPlaying)
        }
    }

    inner class PlaybackListener : PlaybackEventListener {
        override fun onPlaybackStarted(playbackEvent: PlaybackEvent) {
            state.trackProgressed(getItemId(), playbackEvent.position, playbackEvent.duration, getItemTitle())
        }

        override fun onPlaybackPaused(playbackEvent: PlaybackEvent) {
            state.trackPaused(getItemId(), playbackEvent.position, getItemTitle())
        }

        override fun onPlaybackResumed(playbackEvent: PlaybackEvent) {
            state.trackResumed(getItemId(), playbackEvent.position, getItemTitle())
        }

        override fun onPlaybackStopped(playbackEvent: PlaybackEvent) {
            // A stopped stream is recorded as finished, and then the class is reloaded.
            state.trackFinished(getItemId(), getItemTitle())
            state.reloadClass()
        }

        override fun onPlaybackError(playbackEvent: PlaybackEvent) {
            state.trackStarted(getItemId(), getItemTitle())
        }

        /**
         * The ID is empty until the view model holds a class item, and getItemTitle works the same
         * way.
         */
        private fun getItemId(): String {
            return state.getClassItemLiveData().value?.id.orEmpty()
        }

        private fun getItemTitle(): String {
            return state.getClassItemLiveData().value?.title.orEmpty()
        }
    }

    inner class ErrorListener : com.fenbevex.android.foodnetwork.player.listeners.ErrorListener {
        override fun onError(errorReason: ErrorReason) {
            when (errorReason) {
                // An unsupported URL shows no error view here, and removing the click handler
                // stops taps on the error view from resetting the stream state.
                ErrorReason.UNSUPPORTED_URL -> {
                    errorView.setOnClickListener(null)
                }

                ErrorReason.PROTECTED_CONTENT_ACCESS_DENIED -> {
                    // This branch handles only the first denial since the last pause.
                    if (!accessDenied) {
                        accessDenied = true
                        state.updateStreamState(0, false)
                        return
                    }
                    showPlayerError(errorReason)
                }
                else -> {
                    // Every other reason makes the error view visible with that reason.
                    showPlayerError(errorReason)
                }
            }
        }
    }
}
