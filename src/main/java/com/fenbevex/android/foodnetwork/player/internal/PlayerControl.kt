package com.fenbevex.android.foodnetwork.player.internal

import android.view.View
import com.fenbevex.android.foodnetwork.player.listeners.ReadyListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.reactions.AggregatedReactionsModel

/**
 * Called by the lifecycle observers; each maps these to different lifecycle events. The screens
 * that hold a player set up its controls through the other members.
 */
internal interface PlayerControl {
    fun onPause()
    fun onResume()
    fun onDestroy()

    fun updateDimensions(originalAspectRatio: Int, viewWidth: Int, viewHeight: Int)
    fun setClosedCaptionButtonVisible(shouldShow: Boolean)
    fun setControlsAutoHideDelay(duration: Long)
    fun setControlsEnable(enable: Boolean)
    fun setFullscreenState(fullscreen: Boolean)
    fun setOnCloseClickListener(retryListener: RetryListener)
    fun setOnFullscreenClickListener(readyListener: ReadyListener)
    fun setOnSaveButtonClickListener(onClickListener: View.OnClickListener)
    fun setPrevButtonVisibility(shouldShow: Boolean)
    fun setReactionCount(reactions: AggregatedReactionsModel)
    fun setSaveButtonEnabled(enabled: Boolean)
    fun setSaveButtonState(saved: Boolean)
}
