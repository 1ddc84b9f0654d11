package com.fenbevex.android.foodnetwork.util

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting as IDLE means a first callback at either end reports EXPANDED or COLLAPSED, and one
     * in between reports nothing.
     */
    private var currentState = State.IDLE

    override fun onOffsetChanged(
            appBarLayout: AppBarLayout,
            verticalOffset: Int
    ) {
        // The offset runs from 0 down to -totalScrollRange. With a range of 300, an offset of 0
        // is EXPANDED, -120 is IDLE and -300 is COLLAPSED.
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            onStateChanged(appBarLayout, state)
            currentState = state
        }
    }

    /**
     * Only called when the new state differs from the stored one.
     */
    abstract fun onStateChanged(
            appBarLayout: AppBarLayout,
            state: State
    )

}
