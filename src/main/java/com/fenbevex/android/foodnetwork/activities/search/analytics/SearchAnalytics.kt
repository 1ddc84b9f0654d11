/*
 * Collects search analytics values into one mutable SearchAnalytics that implements
 * SearchProtocol, so the protocol can build its data map from these fields and from the page and
 * link objects it exposes as contentExtras and classExtras. Callers usually fill it through
 * searchAnalyticsProvider, which runs a setter block on a SearchAnalyticsProvider and returns the
 * object that block filled. The provider and the value share one instance, so a setter called
 * after build changes the SearchAnalytics already returned.
 */
package com.fenbevex.android.foodnetwork.activities.search.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.SearchProtocol

/**
 * Every field is a var that defaults to null, so an instance can start empty and be filled later.
 * Equality and hash follow the current values, so changing a field after the object is put in a
 * hash set or map changes its hash.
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
    var pageData: AnalyticsPageData? = null,
    var link: AnalyticsLinkData? = null,
    override var action: String? = null
) : SearchProtocol {

    /**
     * contentExtras and classExtras read pageData and link on each access, so values set after
     * construction are what the protocol sees.
     */
    override val contentExtras: AnalyticsPageData?
        get() = pageData

    override val classExtras: AnalyticsLinkData?
        get() = link

    /**
     * The map's keys and values come entirely from SearchProtocol's map. This class only supplies
     * its current field values.
     */
    override fun data(): HashMap<String, Any> = super.data()

    /**
     * Two instances are equal only when all eleven fields match; == is used, so two nulls count as
     * equal.
     */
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
     * Folds the same eleven fields as equals with multiplier 31, and a null field adds 0 through
     * Kotlin's nullable hashCode, so an all-null instance hashes to 0.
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

/**
 * Fills one [SearchAnalytics] field by field, in the setter form the search view model writes its
 * page and action parameters; the fields read back give what was set so far.
 */
class SearchAnalyticsProvider {

    /**
     * This is the one instance every setter writes to and build returns; a provider never creates
     * a second one.
     */
    private val analytics = SearchAnalytics()

    val searchDimensions: String?
        get() = analytics.searchDimensions

    val searchDimensionValues: String?
        get() = analytics.searchDimensionValues

    fun setLink(link: AnalyticsLinkData?) { analytics.link = link }

    fun setPageData(pageData: AnalyticsPageData?) { analytics.pageData = pageData }

    fun setAction(action: String?) { analytics.action = action }

    fun setKeyTerm(keyTerm: String?) { analytics.keyTerm = keyTerm }

    fun setSearchTerms(searchTerms: String?) { analytics.searchTerms = searchTerms }

    fun setSearchDimensions(searchDimensions: String?) { analytics.searchDimensions = searchDimensions }

    fun setSearchDimensionValues(searchDimensionValues: String?) {
        analytics.searchDimensionValues = searchDimensionValues
    }

    fun setSearchResultsCount(searchResultsCount: String?) { analytics.searchResultsCount = searchResultsCount }

    fun setNoResultsSearchTerm(noResultsSearchTerm: String?) { analytics.noResultsSearchTerm = noResultsSearchTerm }

    fun setSearchFilters(searchFilters: String?) { analytics.searchFilters = searchFilters }

    fun setInternalSearchType(internalSearchType: String?) { analytics.internalSearchType = internalSearchType }

    fun build(): SearchAnalytics = analytics
}

/**
 * A fresh provider is used on each call, so each call yields a new SearchAnalytics, and fields the
 * block does not set stay null.
 */
fun searchAnalyticsProvider(block: SearchAnalyticsProvider.() -> Unit): SearchAnalytics =
    SearchAnalyticsProvider().apply(block).build()
