package com.fenbevex.android.foodnetwork.fragments.home.saves.tabs

/**
 * Receives the name of the newly selected Saves tab.
 */
interface SavesTabCallback {
    fun onTabSelected(tabName: String)
}
