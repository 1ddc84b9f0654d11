package com.fenbevex.android.foodnetwork.util

import android.view.View
import com.cunoraz.gifview.library.GifView

fun View.setLayoutWidth(value: Float) {
    // Truncates toward zero, so 12.9 becomes 12. Does nothing without layout params.
    this.layoutParams = this.layoutParams?.apply { width = value.toInt() } ?: return
}

/** Sets the layout width in pixels and lays the view out again; nothing without layout params. */
fun View.setWidth(width: Int) {
    layoutParams = layoutParams?.apply { this.width = width } ?: return
    requestLayout()
}

fun View.setVisibility(visible: Boolean, useGone: Boolean = false) {
    visibility = if (visible) View.VISIBLE else if (useGone) View.GONE else View.INVISIBLE
}

fun GifView.playGif() = play()
