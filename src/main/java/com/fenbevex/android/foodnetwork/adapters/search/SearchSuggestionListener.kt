/*
 * Receives the text of a tapped search suggestion row, as TrendingAdapter sends it.
 */
package com.fenbevex.android.foodnetwork.adapters.search

interface SearchSuggestionListener {
    fun onSuggestionSelected(suggestion: String)
}
