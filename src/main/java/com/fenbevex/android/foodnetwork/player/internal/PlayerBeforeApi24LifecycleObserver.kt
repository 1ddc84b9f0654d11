/*
 * Drives a PlayerControl from resume and pause events, unlike PlayerLifecycleObserver, which uses
 * start and stop.
 */
package com.fenbevex.android.foodnetwork.player.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class PlayerBeforeApi24LifecycleObserver(
    val player: PlayerControl,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_START, ON_STOP and all other events are ignored here.
        when (event) {
            Lifecycle.Event.ON_RESUME -> player.onResume()
            Lifecycle.Event.ON_PAUSE -> player.onPause()
            Lifecycle.Event.ON_DESTROY -> player.onDestroy()
            else -> {}
        }
    }
}
