/*
 * Extension helpers that assign a view's background, or a text view's text, only when the new
 * value is not equal to the current one, so unchanged values cause no setter call.
 */
package com.fenbevex.android.foodnetwork.player.views.extention

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

fun View.setBackgroundIfChanged(drawable: Drawable?) {
    if (background != drawable) {
        background = drawable
    }
}

fun TextView.setTextIfChanged(text: CharSequence?) {
    if (getText() != text) {
        setText(text)
    }
}
