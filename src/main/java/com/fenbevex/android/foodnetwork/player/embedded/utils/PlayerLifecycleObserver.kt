/*
 * Bridges an Android Lifecycle to two plain callbacks. Building the observer registers it, and
 * after that resume and pause events run the matching function while all other events are ignored.
 */
package com.fenbevex.android.foodnetwork.player.embedded.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that invokes the given callbacks when the observed [Lifecycle] pauses or resumes.
 */
class PlayerLifecycleObserver(
    lifecycle: Lifecycle,
    private val onPause: () -> Unit,
    private val onResume: () -> Unit
) : LifecycleEventObserver {

    /**
     * Both callback properties are set before this block runs. If the lifecycle is already
     * resumed, addObserver delivers catch-up events at once, so onResume can fire during
     * construction.
     */
    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onResume.invoke()
            }
            Lifecycle.Event.ON_PAUSE -> {
                onPause.invoke()
            }
            else -> { /* no-op */
            }
        }
    }
}
