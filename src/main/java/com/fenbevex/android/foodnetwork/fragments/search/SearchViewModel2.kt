/*
 * Thin view model for search results that hands search and reset requests to SearchRepository and
 * forwards row events to LandingPageAnalytics. It keeps no state of its own. Loading flags,
 * results and the raw response all live in the repository, so every caller of these getters
 * observes the same shared streams.
 */
package com.fenbevex.android.foodnetwork.fragments.search

import androidx.lifecycle.LiveData
import com.veltavo.fnplus.shared.analytics.features.search.LandingPageAnalytics
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class SearchViewModel2(
    val searchRepository: SearchRepository,
    val trackingManager: LandingPageAnalytics
) : BaseViewModel() {

    /**
     * Answers from the repository's current state rather than from any LiveData value held here.
     */
    fun hasResults(): Boolean = searchRepository.hasResults()

    fun getLoadingState(): LiveData<Boolean> = searchRepository.loading

    fun getResetState(): LiveData<Boolean> = searchRepository.nextPageLoading

    fun getSearchResults(): LiveData<List<SearchResult>> = searchRepository.results

    /**
     * searchLinkWithFilters takes the query second, before tags and filters, unlike this method's
     * order.
     */
    fun executeSearch(searchLink: String, tags: Set<String>?, filters: Set<Filter>?, query: String?) {
        searchRepository.searchLinkWithFilters(searchLink, query, tags, filters)
    }

    fun resetSearch() {
        // Always resets the top-results tab, whichever tab the caller is showing.
        searchRepository.resetSearch(SearchTab.TopResultsTab)
    }

    fun getSearchResponse(): LiveData<SearchResponse> = searchRepository.searchResponse

    fun trackRowImpression(rowName: String, position: Int) {
        trackingManager.trackCourseCard(rowName, position)
    }

    fun trackRowClick(rowName: String, position: Int) {
        trackingManager.trackRecipeCard(rowName, position)
    }

    fun trackRowDismiss(rowName: String, position: Int) {
        trackingManager.trackOnDemandClassCard(rowName, position)
    }
}
