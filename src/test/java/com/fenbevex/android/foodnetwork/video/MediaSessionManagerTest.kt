/*
 * Builds a real activity with Robolectric, attaches MediaSessionManager's listener to it, and
 * requests audio focus. The test then takes the focus listener that the shadow AudioManager
 * recorded and calls it directly with focus changes. The test listener logs each callback as a
 * string, so the order of the calls can be checked as a single list.
 */
package com.fenbevex.android.foodnetwork.video

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import com.fenbevex.android.foodnetwork.interfaces.MediaSessionActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player's media session and audio focus. Losing audio focus pauses the player, a
 * transient loss that may duck plays on at 0.2 and regaining focus restores 1.0.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaSessionManagerTest {

    private val events = mutableListOf<String>()
    /**
     * Every callback adds one entry to events, so both the order and the count of the calls are
     * checked.
     */
    private val listener = object : MediaSessionActionListener {
        override fun onSetVolume(volume: Float) { events += "level $volume" }
        override fun onPlay() { events += "play" }
        override fun onPause() { events += "pause" }
    }

    private fun started(): Pair<Activity, MediaSessionManager> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = MediaSessionManager()
        manager.setActionListener(activity, listener)
        return activity to manager
    }

    @Test
    fun audioFocusChangesSetThePlayerLevel() {
        val (activity, manager) = started()
        // The request has to succeed first, or the shadow would have no focus request holding the
        // listener.
        assertTrue(manager.requestFocus())
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val focusListener = shadowOf(audioManager).lastAudioFocusRequest.listener

        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        focusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)

        // Regaining focus only restores the level to 1.0 and does not call onPlay, while a full
        // loss pauses without changing the level.
        assertEquals(listOf("level 0.2", "level 1.0", "pause"), events)
    }
}
