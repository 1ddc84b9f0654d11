/*
 * Makes the next-up view visible as its reveal animation set starts and removes itself from the
 * set at that point, so it acts at most once per set.
 */
package com.fenbevex.android.foodnetwork.player.views.controls

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View

internal class NextUpRevealListener(private val set: AnimatorSet, private val controls: PlayerControlsView2) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        //no op
    }

    override fun onAnimationEnd(animation: Animator) {
        //no op
    }

    override fun onAnimationCancel(animation: Animator) {
        set.removeListener(this)
    }

    override fun onAnimationStart(animation: Animator) {
        controls.nextUpView.visibility = View.VISIBLE
        set.removeListener(this)
    }
}
