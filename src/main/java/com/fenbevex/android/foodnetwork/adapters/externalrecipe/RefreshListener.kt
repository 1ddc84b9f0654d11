/*
 * Callback with no arguments that asks a listener to refresh.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe

interface RefreshListener {
    fun onRefresh()
}
