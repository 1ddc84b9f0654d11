package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Represent the result object DTO from JSON.
 *
 * @property title The title for the list.
 * @property totalCount Used to supply metadata about the total number of programs that meet the search criteria
 * @property itemCount The total amount of items related to this browse object.
 * If 'items' contains all items then this count should be the same value.
 * @property items List of objects, can be any combination of carousels, recipes, videos.
 * @property filterCategories List of filter categories with corresponding filter options
 */
class SearchResult {
    @SerializedName("title")
    lateinit var title: String
    /**
     * An absent total_count or item_count keeps the default 0, so 0 cannot be told apart from a
     * missing key.
     */
    @SerializedName("total_count")
    var totalCount: Int = 0
    @SerializedName("item_count")
    var itemCount: Int = 0
    /**
     * title and items are lateinit; equals, hashCode and toString throw until Gson or the caller
     * sets them.
     */
    @SerializedName("items")
    lateinit var items: List<CollectionItem>
    @SerializedName("filter_categories")
    var filterCategories: List<FilterCategory>? = null

    /**
     * Override equals method.
     *
     * @param other The object to compare this object to.
     * @return If this object represents an equal data representation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResult) return false
        if (title != other.title) return false
        if (totalCount != other.totalCount) return false
        if (itemCount != other.itemCount) return false
        if (items != other.items) return false
        if (filterCategories != other.filterCategories) return false

        return true
    }

    /**
     * Override hashCode method.
     *
     * @return The calculated hash code for this object.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + totalCount
        result = 31 * result + itemCount
        result = 31 * result + items.hashCode()
        // filterCategories is optional: null adds 0 while an empty list adds 1, so the two hash
        // and compare differently.
        result = 31 * result + (filterCategories?.hashCode() ?: 0)
        return result
    }

    /**
     * Override toString method.
     *
     * @return The string representation of this object.
     */
    override fun toString(): String {
        return "SearchResult(title=$title, totalCount=$totalCount, itemCount=$itemCount, items=$items, " +
                "filterCategories=$filterCategories)"
    }
}
