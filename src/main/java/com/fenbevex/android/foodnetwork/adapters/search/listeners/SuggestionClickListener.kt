/*
 * Callback that receives the query string of a tapped suggestion.
 */
package com.fenbevex.android.foodnetwork.adapters.search.listeners

interface SuggestionClickListener {
    fun onSuggestionClicked(query: String)
}
