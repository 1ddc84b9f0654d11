/*
 * A single callback with no arguments, for one action that carries no data.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

interface SimpleListener {
    fun onAction()
}
