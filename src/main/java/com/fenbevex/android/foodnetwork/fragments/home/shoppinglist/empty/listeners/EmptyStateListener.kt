package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.empty.listeners

/**
 * Callback interface for the empty state
 */
interface EmptyStateListener {
    /**
     * Invoked when the item with the given text is selected
     */
    fun onItemSelected(text: String?, position: Int)
}
