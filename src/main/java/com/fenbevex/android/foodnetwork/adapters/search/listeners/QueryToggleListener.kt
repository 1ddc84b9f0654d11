/*
 * Callback that reports that the query with the given id was switched on or off.
 */
package com.fenbevex.android.foodnetwork.adapters.search.listeners

interface QueryToggleListener {
    fun onQueryToggled(id: String, enabled: Boolean)
}
