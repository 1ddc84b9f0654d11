/*
 * Submits a search with the query, category and location as separate strings.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

interface SearchListener {
    fun onSearchSubmitted(query: String, category: String, location: String)
}
