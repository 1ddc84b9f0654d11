/*
 * Models a screen as either Idle or Active, carrying no data.
 */
package com.fenbevex.android.foodnetwork.util

sealed class ScreenState {
    object Idle : ScreenState()
    object Active : ScreenState()
}
