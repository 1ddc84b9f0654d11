/*
 * Gson maps a search API response's snake_case keys onto these fields; results and the nullable
 * extras (spelling suggestion, filter categories, suggested filters, links) come from one JSON
 * object.
 */
package com.fenbevex.android.foodnetwork.models.search

import com.veltavo.fnplus.shared.network.dto.FilterCategory
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("results") val results: List<SearchResult>,
    @SerializedName("did_you_mean") val didYouMean: String?,
    @SerializedName("filter_categories") val filterCategories: List<FilterCategory>?,
    @SerializedName("suggested_filters") val suggestedFilters: List<SuggestedFilters>?,
    @SerializedName("links") val links: Links?
)
