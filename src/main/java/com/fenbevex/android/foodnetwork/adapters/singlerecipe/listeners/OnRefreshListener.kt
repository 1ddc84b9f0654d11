/*
 * Single-method callback with no arguments, signalling that a refresh was requested.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

interface OnRefreshListener {
    fun onRefresh()
}
