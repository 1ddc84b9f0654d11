/*
 * Keeps the stream player and the recipes / Q&A buttons in step with a bottom sheet: each slide
 * step becomes a pixel offset for VideoSizeHandler, and each state change shows or hides the
 * buttons.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders

import android.app.Activity
import android.view.View
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.util.extensions.hideSystemBars

open class BottomSheetCallback(
    private val activity: Activity,
    private val showRecipes: Boolean,
    private val showQa: Boolean,
    private val btnRecipes: Button,
    private val btnQa: Button,
    private val videoSizeHandler: VideoSizeHandler
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // slideOffset times sheet height gives pixels, e.g. 0.5 on an 800 px sheet is 400;
        // negative offsets toward hidden give negative values.
        val yPos = bottomSheet.height * slideOffset

        videoSizeHandler.slideVertically(yPos.toInt(), slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only these resting states restore the buttons and re-hide system bars; every other state
        // hides the buttons.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
            setButtonsVisible(true)
            activity.hideSystemBars()
        } else {
            setButtonsVisible(false)
        }
    }

    /**
     * GONE, not INVISIBLE, so hidden buttons take no layout space.
     */
    fun setButtonsVisible(visible: Boolean) {
        val btnRecipesVisibility = if (visible && showRecipes) View.VISIBLE else View.GONE
        val btnQaVisibility = if (visible && showQa) View.VISIBLE else View.GONE

        btnRecipes.visibility = btnRecipesVisibility
        btnQa.visibility = btnQaVisibility
    }
}
