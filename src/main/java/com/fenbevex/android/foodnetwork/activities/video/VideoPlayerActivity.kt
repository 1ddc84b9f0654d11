/*
 * This activity plays one video full screen and reports player analytics through its view model.
 * createIntent packs a serializable VideoBundle and two optional parcelable analytics objects into
 * the intent, and the lazy viewModel reads them back under the same keys. setupViews starts
 * page-load tracking, records the orientation and asks the view model to load config. The observer
 * then hands each emitted PlaylistItem to the player view with autoplay on. The activity finishes
 * when playback stops or the close control is pressed, and it forwards orientation changes to the
 * view model only when the orientation actually differs.
 */
package com.fenbevex.android.foodnetwork.activities.video

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.video.analytics.VideoAnalyticsData
import com.fenbevex.android.foodnetwork.activities.video.bundle.VideoBundle
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeVideoItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.player.listeners.PlaybackEventListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.models.events.PlaybackEvent
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.PlaybackErrorReporter
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import kotlinx.android.synthetic.main.activity_video_player.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

class VideoPlayerActivity : ViewModelActivity<VideoPlayerViewModel>(VideoPlayerViewModel::class, R.layout.activity_video_player) {

    /**
     * Last orientation seen, set in setupViews and after every configuration change, so that a
     * change that keeps the same orientation (portrait to portrait) produces no analytics event.
     */
    private var lastOrientation: Int? = null

    companion object {
        private const val VIDEO_BUNDLE = "video_bundle_data"
        private const val ANALYTICS_LINK_DATA = "analytics_link_data"
        private const val ANALYTICS_ITEM_DATA = "analytics_item_data"
        /**
         * The keys written here must match the ones read in the viewModel delegate. Both analytics
         * extras may be null, but the bundle is read back with an unchecked cast, so an intent
         * without it makes the first viewModel access throw.
         */
        fun createIntent(
            context: Context,
            bundle: VideoBundle,
            analyticsLinkData: AnalyticsLinkData?,
            videoAnalyticsData: VideoAnalyticsData?
        ): Intent {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(ANALYTICS_LINK_DATA, analyticsLinkData)
            intent.putExtra(ANALYTICS_ITEM_DATA, videoAnalyticsData)
            intent.putExtra(VIDEO_BUNDLE, bundle)
            return intent
        }

        /**
         * The middle generation's form: plays the video of the screen that opened it (its url,
         * name, image and heartbeat analytics), with no link data.
         */
        @JvmStatic
        fun newIntent(context: Context?, bundle: ScreenBundle): Intent {
            val video = bundle.presentation
            // Builds the player bundle from the opening screen's presentation; requireNotNull on
            // the next line throws IllegalArgumentException if the context is null.
            val videoBundle = VideoBundle(video.id, video.videoUrl, video.name, video.image, video.heartBeatPresentation)
            return createIntent(requireNotNull(context), videoBundle, null, null)
        }
    }

    /**
     * Lazy, so the intent extras are read only on first access. The three values are passed in the
     * same order as the view model's first three constructor parameters.
     */
    override val viewModel: VideoPlayerViewModel by lazy {
        val videoBundle = intent.getSerializableExtra(VIDEO_BUNDLE) as VideoBundle
        val analyticsLinkData = intent.getParcelableExtra<AnalyticsLinkData>(ANALYTICS_LINK_DATA)
        val itemAnalyticsData = intent.getParcelableExtra<VideoAnalyticsData>(ANALYTICS_ITEM_DATA)
        getViewModel(clazz = VideoPlayerViewModel::class, parameters = {
            parametersOf(videoBundle, analyticsLinkData, itemAnalyticsData)
        })
    }

    /**
     * Given to the player view as its error listener each time an item is set up.
     */
    private val playerPreferences: PlaybackErrorReporter by inject()

    override fun observeViewModel(viewModel: VideoPlayerViewModel) = with(viewModel) {
        // Every PlaylistItem emitted after loadConfig is loaded into the player and starts playing
        // immediately.
        playItemLiveData.observe(this@VideoPlayerActivity) { playItem ->
            play_video_view.api.setupItem(
                playlistItem = playItem,
                autoPlay = true,
                playerEbvsListener = playerPreferences
            )

            if (BuildVariant.isAutomationBuild()) {
                // Int.MAX_VALUE milliseconds is roughly 24 days, so in automation builds the
                // controls in effect never auto-hide.
                play_video_view.setControlsAutoHideDelay(Int.MAX_VALUE.toLong())
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // A non-null savedInstanceState means the activity was recreated, so page-load tracking is
        // not sent a second time.
        if (savedInstanceState == null) viewModel.startTracking()
        // Seeds the comparison so the first configuration change is reported only if it really
        // rotates the screen.
        lastOrientation = resources.configuration.orientation
        viewModel.loadConfig()
        play_video_view.addLifecycleObserver(lifecycle)
        play_video_view.api.addStateListener(object : PlaybackEventListener {
            override fun onPlaybackStopped(playbackEvent: PlaybackEvent) {
                finish()
            }
        })
        // The close control uses RetryListener's onRetry as its callback, and closing simply ends
        // the screen.
        play_video_view.setOnCloseClickListener(object : RetryListener {
            override fun onRetry() {
                finish()
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Example: portrait to landscape sends trackLandscapeChange, while landscape to landscape
        // sends nothing.
        if (lastOrientation == null || lastOrientation != orientation) {
            viewModel.onOrientationChanged(newConfig.orientation)
        }
        // Updated even when nothing was reported, so the next comparison uses the current
        // orientation.
        lastOrientation = orientation
    }

    /**
     * Where the middle generation's screens opened a video from; VideoScreenDataFactory builds the
     * video screen's analytics from it.
     */
    open class ScreenBundle(val presentation: VideoPresentation) : Serializable

    /** A featured video of a home tab. */
    class HomeBundle(presentation: VideoPresentation, val tabSectionName: String) : ScreenBundle(presentation) {
        /**
         * Lets a home item be passed directly; only its videoPresentation is kept.
         */
        constructor(video: HomeVideoItemPresentation, tabSectionName: String) : this(video.videoPresentation, tabSectionName)
    }

    /** A saved video of the recipe box. */
    class SavesBundle(presentation: VideoPresentation) : ScreenBundle(presentation)

    /** A video of a saves board. */
    class BoardBundle(val boardName: String, presentation: VideoPresentation) : ScreenBundle(presentation)
}
