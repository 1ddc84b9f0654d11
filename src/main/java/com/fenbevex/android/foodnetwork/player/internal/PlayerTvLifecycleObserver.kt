/*
 * Splits lifecycle handling: start and stop resume or pause the PlayerControl, while resume and
 * pause go to the PlayerApi, and destroy goes only to the control.
 */
package com.fenbevex.android.foodnetwork.player.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fenbevex.android.foodnetwork.player.api.PlayerApi

internal class PlayerTvLifecycleObserver(
    val player: PlayerControl,
    val api: PlayerApi,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> player.onResume()
            Lifecycle.Event.ON_STOP -> player.onPause()
            // ON_RESUME follows ON_START, so the api resumes after the control has resumed.
            Lifecycle.Event.ON_RESUME -> api.resume()
            // ON_PAUSE precedes ON_STOP, so the api pauses before the control does.
            Lifecycle.Event.ON_PAUSE -> api.pause()
            Lifecycle.Event.ON_DESTROY -> player.onDestroy()
            else -> {}
        }
    }
}
