/*
 * Progress bar that animates to new values over 250 ms and, through setProgress, only moves
 * forward; setRealProgress can also move it back. maxProgress holds the last target, and
 * getProgress reports that target rather than the value currently drawn.
 */
package com.fenbevex.android.foodnetwork.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.R

class TotalViewProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {
    private var maxProgress = 0

    init {
        // Replaces any progress drawable given in XML attributes.
        progressDrawable = ContextCompat.getDrawable(context, R.drawable.classes_progress_bg)
    }

    private fun startProgressAnimation(endValue: Int) {
        ValueAnimator.ofInt(progress, endValue).apply {
            // Calls the superclass setter so animated frames bypass the forward-only check. Each
            // call starts a new animator from the last target, and earlier animators are not
            // cancelled.
            addUpdateListener { anim -> super@TotalViewProgressBar.setProgress(anim.animatedValue as Int) }
            duration = 250L
            interpolator = AccelerateDecelerateInterpolator()
        }.start()
    }

    override fun getProgress() = maxProgress

    override fun setProgress(progress: Int) {
        // Values not above the last target are ignored: at 60, setProgress(40) or setProgress(60)
        // does nothing.
        if (progress > maxProgress) {
            startProgressAnimation(progress)
            maxProgress = progress
        }
    }

    fun setRealProgress(progress: Int) {
        startProgressAnimation(progress)
        maxProgress = progress
    }
}
