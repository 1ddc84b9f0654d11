/*
 * Argument-free callback; InstructorPagerAdapter invokes it when its close button is tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

interface CloseClickListener {
    fun onCloseClicked()
}
