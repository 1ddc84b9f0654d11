/*
 * Hosts the video player for a previously-live class inside ClassDetailActivity, and builds its
 * view model from repositories and link data taken from that activity. When the class item
 * arrives, the fragment loads either a direct video id with a resume position or a stream URL. The
 * view model turns a stream URL into a stream state and then a playlist item, which goes to the
 * player. Player listeners save progress and send tracking calls, and when playback stops the
 * feedback screen opens once. The host drives resizing through the resize methods and receives
 * close, back and feedback events through StreamCallbacks.
 */
package com.fenbevex.android.foodnetwork.activities.classes.previouslylive.details.stream

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.formatTimeWithFrames
import com.veltavo.fnplus.shared.utils.isLongerThanFiveMinutes
import com.veltavo.fnplus.shared.utils.parseTimestampToMillis
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.ClassDetailActivity
import com.fenbevex.android.foodnetwork.activities.classes.feedback.ClassFeedbackActivity
import com.fenbevex.android.foodnetwork.player.enums.ErrorReason
import com.fenbevex.android.foodnetwork.player.listeners.ErrorListener
import com.fenbevex.android.foodnetwork.player.listeners.PlaybackEventListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.models.events.PlaybackEvent
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.PlaybackErrorReporter
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_prev_live_stream.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PreviouslyLiveStreamFragment : ViewModelFragment<ClassDetailsStreamViewModel>(
    viewModelClass = ClassDetailsStreamViewModel::class,
    layoutRes = R.layout.fragment_prev_live_stream,
    vmOwner = FragmentViewModelOwner.SELF
) {

    companion object {
        val TAG = PreviouslyLiveStreamFragment::class.java.simpleName

        fun newInstance(): PreviouslyLiveStreamFragment {
            return PreviouslyLiveStreamFragment()
        }
    }

    /**
     * Hooks supplied by the host. They are held only between setCallbacks and onDetach, and every
     * call uses a null-safe access, so events with no host set are dropped.
     */
    interface StreamCallbacks {
        fun onCloseClicked()

        fun onBackPressed()

        fun onFeedbackRequested()
    }

    private val systemUtils: SystemUtils by inject()
    private val newRelicReporter: NewRelicReporter by inject()
    private var callbacks: StreamCallbacks? = null
    /**
     * Read once per fragment. It picks which margin scheme initPlayer and the resize methods use:
     * horizontal margins on tablets, vertical margins on phones.
     */
    private val isTablet by lazy {
        systemUtils.isTablet()
    }
    private val minVMargin by lazy {
        resources.getDimensionPixelOffset(R.dimen.space_32)
    }
    private val maxVMargin by lazy {
        resources.getDimensionPixelOffset(R.dimen.space_84)
    }
    private val maxHMargin by lazy {
        resources.getDimensionPixelOffset(R.dimen.space_140)
    }
    private val minHMargin by lazy {
        resources.getDimensionPixelOffset(R.dimen.space_16)
    }
    private val tabletVMargin by lazy {
        resources.getDimensionPixelOffset(R.dimen.space_32)
    }
    /**
     * Makes sure the feedback screen opens at most once per fragment instance, even if a stop
     * event arrives more than once.
     */
    private var feedbackRequested = false
    /**
     * The casts require the host to be ClassDetailActivity. Link data comes from the activity
     * first, then the fragment arguments, then an empty fallback. The lazy delegate builds the
     * parameters once, on the first getViewModelParameters call.
     */
    private val viewModelParams by lazy {
        val linkData = (activity as ClassDetailActivity).linkData
            ?: arguments?.getParcelable<AnalyticsLinkData>("analytics_link_data")
            ?: AnalyticsLinkData("", "")
        parametersOf(
            (activity as ClassDetailActivity).viewModel.classRepository,
            linkData,
            (activity as ClassDetailActivity).viewModel.classProgressRepository
        )
    }

    override fun bindViewModel(viewModel: ClassDetailsStreamViewModel) {
        // Each class item emission reloads the player, using whatever progress the progress
        // LiveData holds at that moment.
        viewModel.getClassItemLiveData().observe(this, { classItem ->
            loadItem(classItem, resumePosition())
        })
        // A resolved stream URL always starts at position 0, so the stream-URL path does not use
        // the saved resume position.
        viewModel.getStreamState().observe(this, { streamState ->
            viewModel.loadPlayerItem(streamState.response.streamUrl, 0)
        })
        viewModel.getPlaylistItemLiveData().observe(this, { playerItem ->
            playerView.api.setupItem(
                playerItem,
                true,
                playerEbvsListener = PlaybackErrorReporter(newRelicReporter)
            )
        })
    }

    override fun getViewModelParameters() = viewModelParams

    /**
     * The player and its listeners are set up after the activity reload is requested, and all of
     * this runs before any observed item can reach the player.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        reloadActivityContent()
        initPlayer()
        initListeners()
    }

    private fun reloadActivityContent() {
        (activity as? ClassDetailActivity)?.reloadContent()
    }

    /**
     * Falls back to an empty time code when no progress has been loaded; the parsed value is used
     * as the player start position in milliseconds.
     */
    private fun resumePosition(): Long {
        val resumeTimeCode = viewModel.getProgressLiveData().value?.timeCode ?: ""
        return parseTimestampToMillis(resumeTimeCode)
    }

    @Suppress("ReturnCount")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Ignores cancelled results and results without an Intent.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            100 -> {
                data.extras
                    ?.getParcelable<AnalyticsLinkData>("analytics_link_data")
            }
        }
    }

    /**
     * Hands view model observation back to the host activity before the fragment's view is torn
     * down.
     */
    override fun onDestroyView() {
        releaseActivityBinding()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared after detaching, so no callback reaches a host that is no longer attached.
        callbacks = null
    }

    private fun releaseActivityBinding() {
        (activity as? ClassDetailActivity)?.bindViewModel()
    }

    /**
     * The margin is interpolated linearly from the mask: mask 0 gives the max margin and mask 1
     * gives the min. For example, with offsets of 32 and 84 px and a mask of 0.25, the margin is
     * 0.75 * 52 + 32 = 71. A mask outside 0..1 extrapolates past that range.
     */
    fun resizeHeight(newHeight: Int, mask: Float) {
        playerContainer.layoutParams.height = newHeight
        playerContainer.requestLayout()
        if (isTablet) {
            val margin = ((1 - mask) * (maxHMargin - minHMargin) + minHMargin).toInt()
            playerView.updateDimensions(margin, margin, tabletVMargin)
        } else {
            val margin = ((1 - mask) * (maxVMargin - minVMargin) + minVMargin).toInt()
            playerView.updateDimensions(-1, -1, margin)
        }
    }

    /**
     * Same margin interpolation as resizeHeight, but this changes the container width instead of
     * its height.
     */
    fun resizeWidth(newWidth: Int, mask: Float) {
        playerContainer.layoutParams.width = newWidth
        playerContainer.requestLayout()
        if (isTablet) {
            val margin = ((1 - mask) * (maxHMargin - minHMargin) + minHMargin).toInt()
            playerView.updateDimensions(margin, margin, tabletVMargin)
        } else {
            val margin = ((1 - mask) * (maxVMargin - minVMargin) + minVMargin).toInt()
            playerView.updateDimensions(-1, -1, margin)
        }
    }

    fun setCallbacks(callbacks: StreamCallbacks) {
        this.callbacks = callbacks
    }

    private fun initListeners() {
        // The close button reports through a RetryListener; its onRetry forwards to the host's
        // close hook.
        playerView.setOnCloseClickListener(object : RetryListener {
            override fun onRetry() {
                callbacks?.onCloseClicked()
            }
        })
        playerErrorView.setOnClickListener(::retryPlayback)
        // Tied to this fragment's lifecycle. Past the five-minute check, the host decides what
        // back does. Otherwise the callback disables itself before re-dispatching back, so the
        // press goes to the next handler instead of looping here. After that it stays disabled for
        // later presses.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val position = playerView.api.getPosition()

                    if (position.isLongerThanFiveMinutes()) {
                        callbacks?.onBackPressed()
                        isEnabled = true
                    } else {
                        isEnabled = false
                        activity?.onBackPressed()
                    }
                }
            })
    }

    /**
     * Does nothing until a class item is loaded; otherwise it hides the error view and reloads at
     * the current resume position.
     */
    private fun retryPlayback(view: View) {
        viewModel.getClassItemLiveData().value?.let { classItem ->
            playerErrorView.visibility = View.GONE
            loadItem(classItem, resumePosition())
        }
    }

    /**
     * A video id is preferred and starts at the given position. Failing that, a stream URL is sent
     * for resolving through the view model. If neither is present, only a debug log is written and
     * nothing plays.
     */
    fun loadItem(classItem: CollectionItem, position: Long) {
        val streamId = classItem.video?.videoUrl ?: ""
        val streamUrl = classItem.links?.stream?.href ?: ""

        when {
            streamId.isNotEmpty() -> viewModel.loadPlayerItem(streamId, position)
            streamUrl.isNotEmpty() -> viewModel.setStreamUrl(streamUrl)
            else -> Timber.d("Invalid class video stream url, classId = ${classItem.id}")
        }
    }

    /**
     * The initial margins match a mask of 0, the fully expanded state of the resize methods.
     * Automation builds set the controls' auto-hide delay to the maximum value, so the controls
     * stay visible.
     */
    private fun initPlayer() {
        with(playerView) {
            addLifecycleObserver(lifecycle)
            api.addProgressListener(PlayerErrorListener())
            api.addStateListener(PlaybackListener())
            if (isTablet) {
                updateDimensions(maxHMargin, maxHMargin, tabletVMargin)
            } else {
                updateDimensions(-1, -1, maxVMargin)
            }

            if (BuildVariant.isAutomationBuild()) {
                setControlsAutoHideDelay(Int.MAX_VALUE.toLong())
            }
        }
    }

    private inner class PlayerErrorListener : ErrorListener {
        /**
         * An unsupported URL removes the retry click, so tapping the error view no longer reloads.
         * The view stays visible until a retry hides it.
         */
        override fun onError(error: ErrorReason) {
            if (error == ErrorReason.UNSUPPORTED_URL) {
                playerErrorView.setOnClickListener(null)
            }
            with(playerErrorView) {
                setErrorReason(error)
                visibility = View.VISIBLE
            }
        }
    }

    private inner class PlaybackListener : PlaybackEventListener {
        /**
         * Progress is saved before the progress event is tracked.
         */
        override fun onPlaybackStarted(playbackEvent: PlaybackEvent) {
            updateProgress(playbackEvent)
            viewModel.trackProgressed(
                currentItemId(),
                playbackEvent.position,
                playbackEvent.duration,
                currentItemTitle()
            )
        }

        override fun onPlaybackPaused(playbackEvent: PlaybackEvent) {
            viewModel.trackPaused(
                currentItemId(),
                playbackEvent.position,
                currentItemTitle()
            )
        }

        override fun onPlaybackResumed(playbackEvent: PlaybackEvent) {
            viewModel.trackResumed(
                currentItemId(),
                playbackEvent.position,
                currentItemTitle()
            )
        }

        override fun onPlaybackStopped(playbackEvent: PlaybackEvent) {
            viewModel.trackFinished(currentItemId(), currentItemTitle())
            onStreamFinished()
        }

        override fun onPlaybackError(playbackEvent: PlaybackEvent) {
            viewModel.trackStarted(currentItemId(), currentItemTitle())
        }

        /**
         * Both helpers return an empty string when no class item is loaded.
         */
        private fun currentItemTitle(): String {
            return viewModel.getClassItemLiveData().value?.title ?: ""
        }

        private fun currentItemId(): String {
            return viewModel.getClassItemLiveData().value?.id ?: ""
        }

        private fun onStreamFinished() {
            // The flag is set before the item is checked, so if no class item is loaded at that
            // point, feedback is never opened for this instance.
            if (!feedbackRequested) {
                feedbackRequested = true

                viewModel.getClassItemLiveData().value?.let { classItem ->
                    val nextVideoUrl: String = classItem.links?.nextUp?.href ?: ""
                    val feedbackUrl: String = classItem.links?.feedback?.href ?: ""
                    openFeedback(feedbackUrl, nextVideoUrl)
                    callbacks?.onFeedbackRequested()
                }
            }
        }

        /**
         * Does nothing without a context. FLAG_ACTIVITY_FORWARD_RESULT makes the feedback
         * activity's result go to whichever activity started the host activity.
         */
        private fun openFeedback(feedbackUrl: String, nextVideoUrl: String) {
            context?.let {
                val linkData = AnalyticsLinkData("", "", "", "", "0")
                val intent = ClassFeedbackActivity.newIntent(
                    it,
                    feedbackUrl,
                    nextVideoUrl,
                    true,
                    linkData,
                    viewModel.getClassItemLiveData().value
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                startActivity(intent)
            }
        }

        private fun updateProgress(playbackEvent: PlaybackEvent) {
            // Percentage is computed as a whole number: position 90000 with duration 360000 gives
            // 25. A zero duration gives 0 when the position is also 0, and Int.MAX_VALUE
            // otherwise, because of how Double.toInt converts NaN and infinity.
            val videoProgress = (playbackEvent.position.toDouble() / playbackEvent.duration * 100.0).toInt()
            val timestamp = formatTimeWithFrames(playbackEvent.position)
            viewModel.saveProgress(videoProgress, timestamp)
        }
    }
}
