/*
 * Extension helpers that connect a LiveClassesVideoPlayerController to a RecyclerView, a lifecycle
 * and Wi-Fi status by passing the controller's methods as callbacks.
 */
package com.fenbevex.android.foodnetwork.player.embedded.fnk.liveclasses

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.player.embedded.utils.PlayerLifecycleObserver
import com.fenbevex.android.foodnetwork.player.embedded.utils.RecyclerViewTagTracker
import com.fenbevex.android.foodnetwork.player.embedded.utils.WifiConnectivityMonitor

fun LiveClassesVideoPlayerController.monitorViewControllerAt(
    recyclerView: RecyclerView
) {
    // Attaching a new controller detaches the previous one, and losing the tag stops playback and
    // detaches the view.
    RecyclerViewTagTracker(
        recyclerView = recyclerView,
        onTagFound = { viewController: LiveClassesVideoPlayerController.ViewController ->
            attachController(viewController)
        },
        onTagLost = {
            detachController()
        }
    )
}

/**
 * Stops playback when the lifecycle pauses, and restarts the update loop on resume.
 */
internal fun LiveClassesVideoPlayerController.attachToLifecycle(
    lifecycleOwner: LifecycleOwner
) = PlayerLifecycleObserver(
    lifecycle = lifecycleOwner.lifecycle,
    onPause = { stop() },
    onResume = { play() }
)

fun LiveClassesVideoPlayerController.attachWifiMonitor(lifecycleOwner: LifecycleOwner) {
    // Each connectivity change is posted to the controller's main-looper handler, and the queued
    // flag it returns is ignored.
    WifiConnectivityMonitor(context, lifecycleOwner) { connected ->
        onWifiStatusChanged(connected)
    }
}
