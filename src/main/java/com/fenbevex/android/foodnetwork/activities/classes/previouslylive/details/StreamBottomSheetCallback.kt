/*
 * Bottom sheet callback for the holder fragment. It hands the visibility flags, buttons and shared
 * VideoSizeHandler to BottomSheetCallback, then forwards each new state to the fragment so its
 * expanded flags are reset whenever the sheet leaves STATE_EXPANDED.
 */
package com.fenbevex.android.foodnetwork.activities.classes.previouslylive.details

import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.VideoSizeHandler

class StreamBottomSheetCallback(
    context: FragmentActivity,
    isRecipesVisible: Boolean,
    isQnaVisible: Boolean,
    private val fragment: PreviouslyLiveStreamHolderFragment,
    recipesBtn: Button,
    qnaBtn: Button,
    videoSizeHandler: VideoSizeHandler
) : com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.BottomSheetCallback(
    context,
    isRecipesVisible,
    isQnaVisible,
    recipesBtn,
    qnaBtn,
    videoSizeHandler
) {
    /**
     * The parent's handling runs before the fragment is told, so the fragment's flags change last.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        super.onStateChanged(bottomSheet, newState)
        fragment.handleStreamState(newState)
    }
}
