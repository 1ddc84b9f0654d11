/*
 * Holds one search's results together with its query, raw response, links and user preference
 * filters; only links can be reassigned after construction.
 */
package com.fenbevex.android.foodnetwork.activities.search

import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.fenbevex.android.foodnetwork.models.search.SearchResponse

class SearchResultsState(
    val query: String,
    val results: List<SearchResult>,
    val response: SearchResponse?,
    var links: Links?,
    val userPreferencesFilters: List<String>?
) {
    constructor (results: List<SearchResult>) : this("", results, null, null, null)
}
