package com.fenbevex.android.foodnetwork.player.core.ads.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.AttrRes

/**
 * Ad container that intercepts all touch events, so its children never receive them.
 */
internal class FreewheelAdPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Returning true for every event, including ACTION_DOWN, sends each gesture to this view's own
     * onTouchEvent instead of to any child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

}
