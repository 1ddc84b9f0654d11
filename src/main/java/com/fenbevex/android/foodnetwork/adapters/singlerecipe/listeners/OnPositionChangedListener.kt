/*
 * Single-method callback that reports a new integer position to its implementer.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

interface OnPositionChangedListener {
    fun onPositionChanged(position: Int)
}
