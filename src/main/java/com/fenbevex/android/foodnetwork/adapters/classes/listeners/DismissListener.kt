/*
 * Argument-free callback invoked to report that something was dismissed.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

interface DismissListener {
    fun onDismissed()
}
