/*
 * Callback that receives a submitted search query string.
 */
package com.fenbevex.android.foodnetwork.adapters.search.listeners

interface QueryListener {
    fun onQuerySubmitted(used: String)
}
