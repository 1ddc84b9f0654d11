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
     * Starting as IDLE means the first callback always reports EXPANDED or COLLAPSED.
     */
    private var currentState = State.IDLE

    override fun onOffsetChanged(
            appBarLayout: AppBarLayout,
            verticalOffset: Int
    ) {
        // The offset runs from 0 down to -totalScrollRange. With a range of 300, an offset of -120
        // is EXPANDED and -300 is COLLAPSED.
        when {
            abs(verticalOffset) < appBarLayout.totalScrollRange && currentState != State.EXPANDED -> {
                onStateChanged(appBarLayout, State.EXPANDED)
                currentState = State.EXPANDED
            }
            abs(verticalOffset) >= appBarLayout.totalScrollRange && currentState != State.COLLAPSED -> {
                onStateChanged(appBarLayout, State.COLLAPSED)
                currentState = State.COLLAPSED
            }
            currentState != State.IDLE -> {
                onStateChanged(appBarLayout, State.IDLE)
                currentState = State.IDLE
            }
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
