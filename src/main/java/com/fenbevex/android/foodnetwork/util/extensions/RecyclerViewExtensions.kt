/*
 * Turns off change animations, but only if the item animator is a SimpleItemAnimator.
 */
package com.fenbevex.android.foodnetwork.util.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.disableChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
}
