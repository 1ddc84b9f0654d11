/*
 * Holds one page of search results parsed by Gson, with an optional did-you-mean string, filter
 * categories, suggested filters and links. equals, hashCode and toString are written by hand over
 * the same five fields, so instances compare by value like a data class while keeping mutable
 * properties.
 */
package com.veltavo.fnplus.shared.network.model.indexsearch

import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.FilterCategory
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.google.gson.annotations.SerializedName

class SearchResponse2 {
    /**
     * results is lateinit. If the JSON has no results key, any read of it throws
     * UninitializedPropertyAccessException, and equals, hashCode and toString read it too.
     */
    @SerializedName("results")
    lateinit var results: List<SearchResult>

    @SerializedName("did_you_mean")
    var didYouMean: String? = null

    @SerializedName("filter_categories")
    var filterCategories: List<FilterCategory>? = null

    @SerializedName("suggested_filters")
    var suggestedFilters: List<Filter>? = null

    @SerializedName("links")
    var links: Links? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResponse2) return false

        if (results != other.results) return false
        if (didYouMean != other.didYouMean) return false
        if (filterCategories != other.filterCategories) return false
        if (suggestedFilters != other.suggestedFilters) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // counting as 0. For a results hash of 5 and all other fields null, the result is 5 * 31^4
        // = 4617605.
        var result = results.hashCode()
        result = 31 * result + (didYouMean?.hashCode() ?: 0)
        result = 31 * result + (filterCategories?.hashCode() ?: 0)
        result = 31 * result + (suggestedFilters?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchResponse(results=$results, didYouMean=$didYouMean, filterCategories=$filterCategories, suggestedFilters=$suggestedFilters, links=$links)"
    }

}
