/*
 * Content item holding the trending and recent search strings for a collection id, with empty type
 * and expiry. Both lists are set in init and cannot be reassigned from outside.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import java.io.Serializable

class SearchLandingPresentation(id: String, trendingSearches : ArrayList<String>, recentSearches: ArrayList<String>) : ContentItem(
        id = id,
        type = "",
        expiresAt = "",
        links = Self()), Serializable {
    var trendingSearches : ArrayList<String>
        private set
    var recentSearches : ArrayList<String>
        private set
    init {
        this.trendingSearches = trendingSearches
        this.recentSearches = recentSearches
    }
}
