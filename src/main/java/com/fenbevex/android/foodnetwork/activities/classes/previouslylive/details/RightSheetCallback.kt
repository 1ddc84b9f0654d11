/*
 * Right-side sheet callback for the holder fragment. It passes the visibility flags, buttons and
 * shared VideoSizeHandler to RightSheetButtonsCallback and reports every state change to the
 * fragment, whose expanded flags are cleared whenever the sheet is not expanded.
 */
package com.fenbevex.android.foodnetwork.activities.classes.previouslylive.details

import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.VideoSizeHandler

class RightSheetCallback(
    context: FragmentActivity,
    isRecipesVisible: Boolean,
    isQnaVisible: Boolean,
    private val fragment: PreviouslyLiveStreamHolderFragment,
    recipesBtn: Button,
    qnaBtn: Button,
    videoSizeHandler: VideoSizeHandler
) : com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.RightSheetButtonsCallback(
    context,
    isRecipesVisible,
    isQnaVisible,
    recipesBtn,
    qnaBtn,
    videoSizeHandler
) {
    /**
     * The parent handles the state first; only then are the fragment's expanded flags updated.
     */
    override fun onStateChanged(rightSheet: View, newState: Int) {
        super.onStateChanged(rightSheet, newState)
        fragment.handleStreamState(newState)
    }
}
