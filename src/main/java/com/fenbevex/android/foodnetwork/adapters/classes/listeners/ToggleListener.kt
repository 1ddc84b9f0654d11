/*
 * Reports, for a list position, a changed checked state or visibility flag.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

interface ToggleListener {

    fun onCheckedChanged(isChecked: Boolean, position: Int)

    fun onVisibilityChanged(isVisible: Boolean, position: Int)
}
