/*
 * Supplies the status bar height that VideoSizeHandler subtracts from display height.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders

interface StatusBarHeightProvider {

    fun getStatusBarHeight(): Int
}
