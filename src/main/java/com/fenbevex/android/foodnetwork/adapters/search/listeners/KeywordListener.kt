/*
 * Callback that receives the query string of a chosen keyword.
 */
package com.fenbevex.android.foodnetwork.adapters.search.listeners

interface KeywordListener {
    fun onKeywordSelected(query: String)
}
