/*
 * Resizes the live or previously-live stream player as a recipes / Q&A sheet moves, so the video
 * fills the space the sheet leaves. The sheet callbacks feed slide positions into slideVertically
 * or slideHorizontally, while setCurrentState applies a resting state along the axis for the
 * current orientation. Both slide methods look up the two stream fragments by tag on every call,
 * turn the sheet's pixel offset into a player height or width bounded by the display, and pass it
 * with a scrim alpha to whichever fragment is present.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.live.lobby.stream.LiveClassStreamFragment
import com.fenbevex.android.foodnetwork.activities.classes.previouslylive.details.stream.PreviouslyLiveStreamFragment

class VideoSizeHandler(
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val statusBarHeightProvider: StatusBarHeightProvider
) {

    /**
     * Added to the player height in slideVertically, so the player is taller than the space above
     * the sheet by this much, up to the cap.
     */
    private val bottomSpacing: Int = activity.resources.getDimensionPixelOffset(R.dimen.space_16)

    /**
     * Display height minus the status bar, in pixels; the most height slideVertically ever gives
     * the player.
     */
    fun getAvailableHeight(): Int = getDisplaySize().y - statusBarHeightProvider.getStatusBarHeight()

    /**
     * Returns the width in pixels of the current display
     */
    fun getDisplayWidth(): Int = getDisplaySize().x

    /**
     * Returns the size of the recipes / q&a drawer in pixels
     */
    fun getDrawerSize(resources: Resources): Int {
        return resources.getDimensionPixelSize(R.dimen.recipes_qna_drawer_size)
    }

    fun applyHeightForState(state: Int) {
        // Only the expanded state reserves the drawer size with a fully opaque scrim; any other
        // state passes 0 and 0f, as if no sheet showed.
        val drawerHeight = if (state == BottomSheetBehavior.STATE_EXPANDED) getDrawerSize(activity.resources) else 0
        val scrim = if (state == BottomSheetBehavior.STATE_EXPANDED) 1.0f else 0f

        slideVertically(drawerHeight, scrim)
    }

    fun applyWidthForState(state: Int) {
        // Along the width, only state 3 reserves the drawer size and full scrim; any other value
        // passes 0 and 0f.
        val drawerWidth = if (state == 3) getDrawerSize(activity.resources) else 0
        val scrim = if (state == 3) 1.0f else 0f

        slideHorizontally(drawerWidth, scrim)
    }

    fun slideVertically(yPosGutter: Int, scrimAlpha: Float) {
        val liveContainerStream = fragmentManager.findFragmentByTag(LiveClassStreamFragment.Factory.TAG)
        val previouslyLiveFragment = fragmentManager.findFragmentByTag(PreviouslyLiveStreamFragment.TAG)

        val yPosMax = getAvailableHeight()

        // With 2000 px available, a 600 px gutter and 48 px spacing this gives 1448; a 0 gutter
        // gives 2048, which the next line caps to 2000, as does any negative gutter.
        val subtractTopAndSpacing = yPosMax - yPosGutter + bottomSpacing

        val yPos = if (subtractTopAndSpacing > yPosMax) yPosMax else subtractTopAndSpacing

        // The is checks skip a fragment that is missing or of another type, so either, both or
        // neither may be resized.
        if (liveContainerStream is LiveClassStreamFragment) {
            liveContainerStream.setPlayerHeight(yPos, scrimAlpha)
        }

        if (previouslyLiveFragment is PreviouslyLiveStreamFragment) {
            previouslyLiveFragment.resizeHeight(yPos, scrimAlpha)
        }
    }

    fun slideHorizontally(xPosGutter: Int, scrimAlpha: Float) {
        val liveContainerStream = fragmentManager.findFragmentByTag(LiveClassStreamFragment.Factory.TAG)
        val previouslyLiveFragment = fragmentManager.findFragmentByTag(PreviouslyLiveStreamFragment.TAG)

        val xPosMax = getDisplayWidth()

        // The cap only bites for a negative gutter; e.g. 2400 px wide with a 900 px gutter gives
        // 1500. No spacing is added here.
        val xPos = minOf(xPosMax - xPosGutter, xPosMax)

        if (liveContainerStream is LiveClassStreamFragment) {
            liveContainerStream.setPlayerWidth(xPos, scrimAlpha)
        }

        if (previouslyLiveFragment is PreviouslyLiveStreamFragment) {
            previouslyLiveFragment.resizeWidth(xPos, scrimAlpha)
        }
    }

    /** The sheet state the player was sized for before the last orientation change. */
    private var lastState: Int = BottomSheetBehavior.STATE_COLLAPSED

    /** The sheet state the player is sized for now. */
    private var shownState: Int = BottomSheetBehavior.STATE_COLLAPSED

    fun setPreviousState(state: Int) {
        lastState = state
    }

    /**
     * Sizes the player for the new state along the axis of the current orientation: the sheets
     * slide from the right in landscape and from the bottom in portrait.
     */
    fun setCurrentState(state: Int) {
        shownState = state
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyWidthForState(state)
        } else {
            applyHeightForState(state)
        }
    }

    /**
     * Read afresh on each call, so callers see the display size at that moment.
     */
    fun getDisplaySize(): Point {
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }
}
