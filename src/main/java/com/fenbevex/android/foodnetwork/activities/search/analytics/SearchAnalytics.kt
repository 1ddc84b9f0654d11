package com.fenbevex.android.foodnetwork.activities.search.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.SearchProtocol

/**
 * Mutable holder of search analytics fields. Equality and hash cover all eleven fields, so
 * changing any field after storing an instance in a hash-based collection changes its hash.
 */
class SearchAnalytics(
    override var searchTerms: String? = null,
    override var searchDimensions: String? = null,
    override var searchDimensionValues: String? = null,
    override var searchResultsCount: String? = null,
    override var noResultsSearchTerm: String? = null,
    override var searchFilters: String? = null,
    override var internalSearchType: String? = null,
    override var keyTerm: String? = null,
    override var pageData: AnalyticsPageData? = null,
    override var link: AnalyticsLinkData? = null,
    override var action: String? = null
) : SearchProtocol {

    /**
     * The map's keys and values come entirely from SearchProtocolMapper. This class only supplies
     * its current field values.
     */
    fun data(): HashMap<String, Any> = SearchProtocol.SearchProtocolMapper.toHashMap(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchAnalytics) return false

        return searchTerms == other.searchTerms &&
          searchDimensions == other.searchDimensions &&
          searchDimensionValues == other.searchDimensionValues &&
          searchResultsCount == other.searchResultsCount &&
          noResultsSearchTerm == other.noResultsSearchTerm &&
          searchFilters == other.searchFilters &&
          internalSearchType == other.internalSearchType &&
          keyTerm == other.keyTerm &&
          pageData == other.pageData &&
          link == other.link &&
          action == other.action
    }

    /**
     * On a nullable receiver, Kotlin's hashCode() returns 0 for null, so null fields add 0. This
     * must use exactly the fields compared in equals to keep the two consistent.
     */
    override fun hashCode(): Int {
        var result = searchTerms.hashCode()
        result = 31 * result + searchDimensions.hashCode()
        result = 31 * result + searchDimensionValues.hashCode()
        result = 31 * result + searchResultsCount.hashCode()
        result = 31 * result + noResultsSearchTerm.hashCode()
        result = 31 * result + searchFilters.hashCode()
        result = 31 * result + internalSearchType.hashCode()
        result = 31 * result + keyTerm.hashCode()
        result = 31 * result + pageData.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchAnalyticsProvider(searchTerms=$searchTerms, " +
          "searchDimensions=$searchDimensions, " +
          "searchDimensionValues=$searchDimensionValues, " +
          "searchResultsCount=$searchResultsCount, " +
          "noResultsSearchTerm=$noResultsSearchTerm, " +
          "searchFilters=$searchFilters, " +
          "internalSearchType=$internalSearchType, " +
          "keyTerm=$keyTerm, " +
          "pageData=$pageData, " +
          "link=$link, " +
          "action=$action)"
    }
}
