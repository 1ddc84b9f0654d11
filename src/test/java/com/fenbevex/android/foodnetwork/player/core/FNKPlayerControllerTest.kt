/*
 * Builds a real FNKPlayerController around a SimpleExoPlayer, a TextureView, an ExoPlaybackAdapter
 * and a PlaybackView. It links the view back to the controller and puts PlayerApiImpl in front.
 * The tests call the API or the controller, then read play-when-ready and position straight off
 * the ExoPlayer, idling the main looper where posted work must finish. NoAds turns every ad call
 * into a no-op.
 */
package com.fenbevex.android.foodnetwork.player.core

import android.net.Uri
import android.os.Looper
import android.view.TextureView
import android.widget.SeekBar
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.fenbevex.android.foodnetwork.player.ViewIds
import com.fenbevex.android.foodnetwork.player.api.PlayerApiImpl
import com.fenbevex.android.foodnetwork.player.core.ads.player.AdPlayer
import com.fenbevex.android.foodnetwork.player.enums.PlayerAction
import com.fenbevex.android.foodnetwork.player.core.playback.player.ExoPlaybackAdapter
import com.fenbevex.android.foodnetwork.player.core.playback.ui.PlaybackView
import com.fenbevex.android.foodnetwork.player.listeners.ActionListener
import com.fenbevex.android.foodnetwork.player.listeners.CloseListener
import com.fenbevex.android.foodnetwork.player.listeners.TimestampListener
import com.fenbevex.android.foodnetwork.player.models.items.AdItem
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.player.utils.PlaylistChangeDetector
import com.fenbevex.android.foodnetwork.player.views.controls.AdsOverlayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Watching a video: the player's API drives the controller, which drives the local player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FNKPlayerControllerTest {

    /** An item without ads never reaches the ad player. */
    private class NoAds : AdPlayer {
        override fun requestAds(adItem: AdItem, position: Long, setupListener: TimestampListener) = Unit
        override fun preloadAdAt(position: Long) = Unit
        override fun reset() = Unit
        override fun play() = Unit
        override fun startAd(position: Long, listener: CloseListener) = Unit
        override fun pauseAd() = Unit
        override fun resume() = Unit
        override fun release() = Unit
        override fun stop() = Unit
        override fun isPlaying() = false
        override fun isStarted() = false
    }

    /**
     * The test runs on a plain Application, so an AppCompat light theme is wrapped around it for
     * the views built below.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat_Light
    )
    /**
     * JUnit makes a new instance for each test, so every test gets its own player, views and
     * controller.
     */
    private val exoPlayer = SimpleExoPlayer(context)
    private val textureView = TextureView(context)
    private val playbackView = PlaybackView(context, false)
    /**
     * The controller and the ExoPlaybackAdapter share exoPlayer and textureView, so reading
     * exoPlayer shows what the controller did.
     */
    private val controller = FNKPlayerController(
        context, null, exoPlayer, textureView, DefaultTrackSelector(context), NoAds(),
        ExoPlaybackAdapter(context, textureView, exoPlayer), AdsOverlayView(context),
        playbackView, autoPlay = false, mediaSessionEnabled = false
    ).also { playbackView.setupPlayerController(it) } // as FNKPlayer joins them
    private val api = PlayerApiImpl(controller, PlaylistChangeDetector())

    private fun episode(name: String) =
        PlaylistItem(PlayableItem(Uri.parse("https://video.test/$name/master.m3u8"), streamTitle = name))

    @Test
    fun playlistPlaysPausesAndMovesOn() {
        api.setupPlaylist(listOf(episode("one"), episode("two")), 0, false, false, object : ActionListener {
            override fun onAction(action: PlayerAction) = Unit
        })
        // Idling the main looper lets work posted by setupPlaylist run before the paused state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        // autoPlay false leaves the first episode loaded but paused
        assertFalse(exoPlayer.getPlayWhenReady())

        api.resume()
        assertTrue(exoPlayer.getPlayWhenReady())
        api.pause()
        assertFalse(exoPlayer.getPlayWhenReady())

        // Starting from paused, a toggle switches playWhenReady back to true.
        controller.togglePlayPause()
        assertTrue(exoPlayer.getPlayWhenReady())

        // With two episodes, the first next() moves from index 0 to 1. At the last index, next()
        // must throw IllegalArgumentException with that message; reaching the throw below fails
        // the test.
        controller.next()
        try {
            controller.next()
            throw AssertionError("the last episode has no next one")
        } catch (expected: IllegalArgumentException) {
            assertEquals("Playlist does not have next item", expected.message)
        }
        // Teardown gets a looper pass so posted work finishes before the test ends.
        controller.onDestroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun draggingTheTimelineSeeksToTheShownPosition() {
        // The item carries a classStartOffset, yet a drag to 5000 must still seek to 5000 ms.
        val item = episode("class").copy(classStartOffset = "00:01:00:00")
        api.setupPlaylist(listOf(item), 0, false, false, object : ActionListener {
            override fun onAction(action: PlayerAction) = Unit
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // seeks open a second after the load
        // The timeline's parent is its change listener; onProgressChanged with fromUser true at
        // 5000 should move the player to 5000 ms.
        val timeline = playbackView.findViewById<SeekBar>(ViewIds.timelineView)
        (timeline.parent as SeekBar.OnSeekBarChangeListener).onProgressChanged(timeline, 5000, true)
        assertEquals(5000L, exoPlayer.getCurrentPosition())
    }

    @Test(expected = IllegalArgumentException::class)
    fun startIndexOutsideThePlaylistIsRejected() {
        // Index 1 lies past the end of a one-item list, so setupPlaylist must throw
        // IllegalArgumentException.
        controller.setupPlaylist(listOf(episode("one")), 1, true)
    }
}
