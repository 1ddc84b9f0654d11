/*
 * Hosts a player for a list of episodes handed in through an Intent, and returns the current
 * episode and per-episode watching progress as the activity result. createIntent packs the start
 * id, play items, referrer and analytics data, and loadPlaylist reads them back once bindViewModel
 * has attached its observers. Player events are turned into positions in the view model's current
 * playlist and forwarded to the view model. Errors show an error view, and tapping it asks the
 * view model to find the current episode again. All exits go through the overridden finish, so the
 * result is set before the activity closes.
 */
package com.fenbevex.android.foodnetwork.activities.shows

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.shows.PlayItem
import com.fenbevex.android.foodnetwork.models.pojo.Referrer
import com.fenbevex.android.foodnetwork.models.pojo.WatchingProgress
import com.fenbevex.android.foodnetwork.player.enums.ErrorReason
import com.fenbevex.android.foodnetwork.player.listeners.ErrorListener
import com.fenbevex.android.foodnetwork.player.listeners.PlaybackEventListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.models.events.PlaybackEvent
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.util.BuildVariant
import com.fenbevex.android.foodnetwork.util.PlaybackErrorReporter
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_playback.*
import org.koin.android.ext.android.inject

class PlaybackActivity : ViewModelActivity<EpisodePlaylistViewModel>(EpisodePlaylistViewModel::class, R.layout.activity_playback) {
    companion object {
        private const val EXTRA_START_ID = "EXTRA_START_ID"
        private const val EXTRA_PLAY_ITEMS = "EXTRA_PLAY_ITEMS"
        private const val EXTRA_REFERRER = "EXTRA_REFERRER"
        const val RESULT_KEY_EPISODE_ID = "RESULT_KEY_EPISODE_ID"
        const val RESULT_WATCHED_VIDEOS_PROGRESS = "RESULT_WATCHED_VIDEOS_PROGRESS"

        /**
         * The cast selects the Serializable putExtra overload. getPlayItems reads the list back
         * with an unchecked cast, so the stored value must really be a List<PlayItem>.
         */
        fun putPlayItems(intent: Intent, playItems: List<PlayItem>): Intent = intent.putExtra(
            EXTRA_PLAY_ITEMS, playItems as Serializable
        )

        fun getPlayItems(intent: Intent): List<PlayItem> = intent.getSerializableExtra(EXTRA_PLAY_ITEMS) as List<PlayItem>

        /**
         * The analytics extra uses a literal key that loadPlaylist must read back with the same
         * spelling.
         */
        fun createIntent(context: Context, startId: String,
                         playList: List<PlayItem>,
                         referrer: Referrer? = null,
                         analyticsLinkData: AnalyticsLinkData? = null): Intent {
            val intent = Intent(context, PlaybackActivity::class.java)
            intent.putExtra(EXTRA_REFERRER, referrer)
            intent.putExtra(EXTRA_START_ID, startId)
            putPlayItems(intent, playList)
            intent.putExtra("analytics_link_data", analyticsLinkData)
            return intent
        }
    }

    /**
     * Read lazily from the intent on first use, which is in loadPlaylist; null when no referrer
     * was passed.
     */
    private val referrer: Referrer? by lazy { intent.getParcelableExtra(EXTRA_REFERRER) }
    private val playerSettings: PlaybackErrorReporter by inject()

    override fun initViews(savedInstanceState: Bundle?) {
        setupPlayer()
        setupClickListeners()
    }

    /**
     * The finished and playData observers are attached before loadPlaylist starts loading.
     */
    override fun bindViewModel(viewModel: EpisodePlaylistViewModel) {
        with(viewModel) {
            finished.observe(this@PlaybackActivity) { finish() }
            playData.observe(this@PlaybackActivity) {
                with(it) {
                    val playlistItems = this.playlist
                    val playlistPosition = this.playlistPosition
                    // An empty playlist is not played: notifyFinished drives the finished
                    // observer, which calls finish().
                    if (playlistItems.isNotEmpty()) {
                        player.api.setupPlaylist(playlistItems, playlistPosition, true, playerEbvsListener = playerSettings)
                        if (BuildVariant.isAutomationBuild()) {
                            // A delay of Int.MAX_VALUE keeps the player controls on screen in
                            // automation builds.
                            player.setControlsAutoHideDelay(Int.MAX_VALUE.toLong())
                        }
                    }else{
                        viewModel.notifyFinished()
                    }
                }
            }

            loadPlaylist()
        }
    }

    private fun setupPlayer() {
        player.addLifecycleObserver(this.lifecycle)
        player.api.addStateListener(playerEventListener)
        player.api.addProgressListener(playerErrorListener)
    }
    /**
     * Each event carries a PlaylistItem, which is mapped to its index in the current playData
     * list; indexOf yields -1 for an item that is not in that list.
     */
    private val playerEventListener: PlaybackEventListener = object : PlaybackEventListener {
        override fun onPlaybackStarted(playbackEvent: PlaybackEvent) {
            viewModel.onEpisodeProgressed(
                indexOfItem(playbackEvent.playlistItem),
                playbackEvent.position,
                playbackEvent.duration
            )
        }

        override fun onPlaybackPaused(playbackEvent: PlaybackEvent) {
            viewModel.onEpisodePaused(
                indexOfItem(playbackEvent.playlistItem),
                playbackEvent.position
            )
        }

        override fun onPlaybackResumed(playbackEvent: PlaybackEvent) {
            viewModel.onEpisodeResumed(
                indexOfItem(playbackEvent.playlistItem),
                playbackEvent.position
            )
        }

        override fun onPlaybackStopped(playbackEvent: PlaybackEvent) {
            val item = playbackEvent.playlistItem

            viewModel.onEpisodeFinished(indexOfItem(item))

            // With 3 items, stopping the item at index 2 ends the activity. With no playData, size
            // - 1 is -1 and indexOf is also -1, so the activity finishes as well.
            if (isLastItem(item)) {
                this@PlaybackActivity.finish()
            }
        }

        override fun onPlaybackError(playbackEvent: PlaybackEvent) {
            viewModel.onEpisodeStarted(indexOfItem(playbackEvent.playlistItem))
        }


        private fun playlistItems(): List<PlaylistItem> {
            // Falls back to an empty list while playData has no value yet.
            return viewModel.playData.value?.playlist ?: listOf()
        }

        private fun indexOfItem(item: PlaylistItem) = playlistItems().indexOf(item)

        private fun isLastItem(item: PlaylistItem): Boolean {
            val playlistItems: List<PlaylistItem> = playlistItems()

            return playlistItems.indexOf(item) == playlistItems.size - 1
        }
    }
    private val playerErrorListener: ErrorListener = object : ErrorListener {
        override fun onError(errorReason: ErrorReason) {
            // For UNSUPPORTED_URL the click listener is removed, so tapping the error view no
            // longer triggers a retry.
            if (errorReason == ErrorReason.UNSUPPORTED_URL) {
                playErrorView.setOnClickListener(null)
            }

            playErrorView.setErrorReason(errorReason)
            playErrorView.visibility = View.VISIBLE
        }
    }

    private fun loadPlaylist() {
        // A missing start id is turned into a non-null string with orEmpty before it reaches the
        // view model.
        val startId = intent.getStringExtra(EXTRA_START_ID).orEmpty()
        val playItems = getPlayItems(intent)
        val analyticsLinkData = intent.getParcelableExtra<AnalyticsLinkData>("analytics_link_data")
        viewModel.loadPlaylist(startId, playItems, analyticsLinkData)
        viewModel.onEpisodeViewed(startId, referrer)
    }

    /**
     * The finished observer, the last item stopping and the close button all end here, so
     * setActivityResult always runs before super.finish().
     */
    override fun finish() {
        setActivityResult()
        super.finish()
    }

    private fun setupClickListeners() {
        // Hides the error view and has the view model locate the current episode again.
        playErrorView.setOnClickListener {
            playErrorView.visibility = View.GONE
            viewModel.findCurrentEpisodeIndex()
        }

        player.setOnCloseClickListener(object : RetryListener {
            override fun onRetry() {
                finish()
            }
        })
    }

    private fun setActivityResult() {
        val intent = Intent()
        val resultCode : Int
        // When finished is true, a fixed non-OK result code is returned with no episode data.
        // Otherwise RESULT_OK carries the current episode id and the progress list.
        val mFinished = viewModel.finished.value
        if (mFinished == true) {
            resultCode = 121392796
            intent.putExtra("result_error_message", "")
        } else {
            resultCode = Activity.RESULT_OK
            val currentEpisodeId = viewModel.currentEpisodeId
            // An id equal to "unknown" is left out of the result.
            if (currentEpisodeId != "unknown") {
                intent.putExtra(RESULT_KEY_EPISODE_ID, currentEpisodeId)
            }

            // Each progressByEpisode entry becomes one WatchingProgress; two map entries give a
            // two-element list.
            val list = viewModel.progressByEpisode.entries.map {
                WatchingProgress(it.key, it.value)
            }
            intent.putParcelableArrayListExtra(RESULT_WATCHED_VIDEOS_PROGRESS, ArrayList(list))
        }
        setResult(resultCode,intent)
    }
}
