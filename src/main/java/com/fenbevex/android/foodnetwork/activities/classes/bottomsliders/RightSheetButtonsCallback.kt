/*
 * Mirrors the bottom-sheet callback for a sheet sliding in from the right: slide offsets become a
 * horizontal pixel offset for VideoSizeHandler, and state changes toggle the buttons.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders

import android.app.Activity
import android.view.View
import android.widget.Button
import com.fenbevex.android.foodnetwork.util.extensions.hideSystemBars
import com.fenbevex.android.foodnetwork.views.RightSheetBehavior

open class RightSheetButtonsCallback(
    private val activity: Activity,
    private val showRecipes: Boolean,
    private val showQa: Boolean,
    private val btnRecipes: Button,
    private val btnQa: Button,
    private val videoSizeHandler: VideoSizeHandler
) : RightSheetBehavior.RightSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Width times offset, e.g. 0.25 on a 1200 px sheet gives 300.
        val xPos = bottomSheet.width * slideOffset

        videoSizeHandler.slideHorizontally(xPos.toInt(), slideOffset)
    }

    override fun onStateChanged(rightSheet: View, newState: Int) {
        // Only states 4 and 5 restore the buttons and re-hide the system bars.
        if (newState == 4 || newState == 5) {
            setButtonsVisible(true)
            activity.hideSystemBars()
        } else {
            setButtonsVisible(false)
        }
    }

    /**
     * Each button also needs its constructor flag set to appear.
     */
    fun setButtonsVisible(visible: Boolean) {
        val btnRecipesVisibility = if (visible && showRecipes) View.VISIBLE else View.GONE
        val btnQaVisibility = if (visible && showQa) View.VISIBLE else View.GONE

        btnRecipes.visibility = btnRecipesVisibility
        btnQa.visibility = btnQaVisibility
    }
}
