/*
 * Adds search details to the base protocol's string-keyed map, writing each key only when its
 * value is non-null.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import java.util.HashMap

interface SearchProtocol: BaseAnalyticsProtocol {
    val searchTerms: String?
    val searchDimensions: String?
    val searchDimensionValues: String?
    val searchResultsCount: String?
    val noResultsSearchTerm: String?
    val searchFilters: String?
    val internalSearchType: String?
    val keyTerm: String?

    override fun data(): HashMap<String, Any> {
        // Base entries come first, and a non-null search value replaces a base entry of the same
        // name.
        val hashMap = super.data()

        // A null value leaves its key out rather than storing "", so consumers must treat a
        // missing key as absent.
        searchTerms?.let { hashMap["searchTerms"] = it }
        searchDimensions?.let { hashMap["searchDimensions"] = it }
        searchDimensionValues?.let { hashMap["searchDimensionValues"] = it }
        searchResultsCount?.let { hashMap["searchResultsCount"] = it }
        noResultsSearchTerm?.let { hashMap["noResultsSearchTerm"] = it }
        searchFilters?.let { hashMap["searchFilters"] = it }
        internalSearchType?.let { hashMap["internalSearchType"] = it }
        keyTerm?.let { hashMap["keyTerm"] = it }

        return hashMap
    }
}
