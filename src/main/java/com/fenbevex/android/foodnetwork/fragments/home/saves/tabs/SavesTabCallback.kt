package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs

/**
 * Receives the search text typed above the Saves tabs.
 */
interface SavesTabCallback {
    fun onSearchQueryChanged(query: String)
}
