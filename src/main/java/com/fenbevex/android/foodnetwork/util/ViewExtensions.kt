package com.fenbevex.android.foodnetwork.util

import android.view.View
import com.cunoraz.gifview.library.GifView

fun View.setLayoutWidth(value: Float) {
    // Truncates toward zero, so 12.9 becomes 12. Does nothing without layout params.
    this.layoutParams = this.layoutParams?.apply { width = value.toInt() }
}

fun View.setVisibility(visible: Boolean, useGone: Boolean = false) {
    visibility = if (visible) View.VISIBLE else if (useGone) View.GONE else View.INVISIBLE
}

fun GifView.playGif() = a()
