/*
 * Search response mapped by Gson, holding a title, total and returned item counts, the collection
 * items and optional filter categories.
 */
package com.fenbevex.android.foodnetwork.models.search

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.FilterCategory
import com.google.gson.annotations.SerializedName

/**
 * filterCategories is the only nullable field, so a response without filter_categories leaves it
 * null and readers must check for that.
 */
data class SearchResult(
    @SerializedName("title")
    val title: String,

    @SerializedName("total_count")
    val totalCount: Int,

    @SerializedName("item_count")
    val itemCount: Int,

    @SerializedName("items")
    val items: List<CollectionItem>,

    @SerializedName("filter_categories")
    val filterCategories: List<FilterCategory>?
)
