/*
 * Drives a PlayerControl from start and stop, so the player keeps running while its owner is
 * visible but not in the resumed state.
 */
package com.fenbevex.android.foodnetwork.player.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class PlayerLifecycleObserver(
    val player: PlayerControl,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_RESUME, ON_PAUSE and all other events are ignored.
        when (event) {
            Lifecycle.Event.ON_START -> player.onResume()
            Lifecycle.Event.ON_STOP -> player.onPause()
            Lifecycle.Event.ON_DESTROY -> player.onDestroy()
            else -> {}
        }
    }
}
