/*
 * Sets a visibility flag on a set of views when a fade animation starts, then removes itself from
 * its animator once that animation ends or is cancelled.
 */
package com.fenbevex.android.foodnetwork.player.views.controls

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

internal class ControlsVisibilityListener(
    private val views: Array<View>,
    private val visible: Boolean,
    private val animator: ValueAnimator
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
        //no op
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.removeListener(this)
    }

    override fun onAnimationCancel(animation: Animator) {
        animator.removeListener(this)
    }

    /**
     * Visibility changes at the start, not the end, so on a fade-in the views are shown before
     * their alpha rises.
     */
    override fun onAnimationStart(animation: Animator) {
        for (view in views) {
            view.setVisibilityFlag(visible)
        }
    }
}

/**
 * VISIBLE for true, INVISIBLE for false, so the controls keep their place in the layout.
 */
internal fun View.setVisibilityFlag(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
