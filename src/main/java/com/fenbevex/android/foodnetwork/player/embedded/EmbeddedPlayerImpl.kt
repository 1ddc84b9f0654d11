/*
 * Wraps one muted ExoPlayer and a PlayerView without controls, and moves that view into whichever
 * container the caller attaches. The player is built on the main looper and is wired to the view
 * and the loggers once, at construction. playMedia resets the player and starts a new source. The
 * attached flag and frameLayout together decide whether the view is added or removed, so
 * attachView and detachView can be called repeatedly without adding the view twice.
 */
package com.fenbevex.android.foodnetwork.player.embedded

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.fenbevex.android.foodnetwork.player.embedded.utils.MetadataLogger
import com.fenbevex.android.foodnetwork.player.embedded.utils.PlaybackStateLogger
import com.fenbevex.android.foodnetwork.player.embedded.utils.PlayerLogger

/**
 * A muted player implementation that renders into a container attached on demand.
 */
class EmbeddedPlayerImpl(
    private val context: Context
) : EmbeddedPlayer {
    /**
     * Initialized before playerView and the init block, both of which use it.
     */
    override val player = createPlayer()

    private val playerView = PlayerView(context)
    private var frameLayout: FrameLayout? = null
    private var attached = false

    init {
        with(playerView) {
            this.player = this@EmbeddedPlayerImpl.player
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            useController = false
        }

        player.volume = 0f
        player.addListener(PlaybackStateLogger())
        player.addAnalyticsListener(PlayerLogger())
        player.addListener(MetadataLogger())
    }

    override fun playMedia(media: MediaSource) {
        // Resetting first drops any previous source, and playWhenReady is set before prepare so
        // playback begins as soon as the new source is ready.
        player.stop(true)
        player.playWhenReady = true
        player.setMediaSource(media)
        player.prepare()
    }

    override fun attachView(videoContainer: FrameLayout) {
        // The view must leave its old parent before Android allows it to be added to a new
        // container.
        detachIfAttached()

        frameLayout = videoContainer
        attachIfNeeded()
    }

    override fun detachView() {
        frameLayout = null

        detachIfAttached()
    }

    override fun stop() {
        player.stop(true)
    }

    private fun attachPlayerView() {
        // Clears the container so the player view becomes its only child.
        frameLayout?.let { layout ->
            layout.removeAllViews()

            layout.addView(playerView)
        }

        playerView.requestFocus()
    }

    private fun attachIfNeeded() {
        if (!attached) {
            attachPlayerView()

            attached = true
        }
    }

    private fun createPlayer(): ExoPlayer = ExoPlayer.Builder(context).apply {
        setTrackSelector(DefaultTrackSelector(context))
        setLooper(Looper.getMainLooper())
    }.build()

    private fun detachIfAttached() {
        if (attached) {
            removePlayerView()

            attached = false
        }
    }

    private fun removePlayerView() {
        // Removes the view from its actual parent, which may differ from frameLayout, and does
        // nothing if the view has no parent.
        val parent = (playerView.parent as? ViewGroup) ?: return
        val childIndex = parent.indexOfChild(playerView)

        if (childIndex >= 0) {
            parent.removeViewAt(childIndex)
        }
    }
}
