/*
 * Describes a group of filters, its display settings and optional suggested filters with their
 * labels, all set by Gson on private fields and read through getters. Equality covers all eight
 * fields, and hashCode folds them in the same order.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FilterCategory : Serializable {

    /**
     * Because this is lateinit, getName, equals, hashCode and toString throw
     * UninitializedPropertyAccessException if the JSON omitted name; the same holds for
     * displayStyle and filters.
     */
    @SerializedName("name")
    private lateinit var name: String

    /**
     * Stays false when the JSON omits it, since the no-argument constructor sets the initial value
     * and Gson only overwrites fields that are present.
     */
    @SerializedName("display_name")
    private var displayName: Boolean = false

    @SerializedName("display_style")
    private lateinit var displayStyle: String

    @SerializedName("allow_multiple_filters")
    private var allowMultipleFilters: Boolean = false

    @SerializedName("filters")
    private lateinit var filters: List<Filter>

    @SerializedName("suggested")
    private var suggestedFilters: List<Filter>? = null

    @SerializedName("filters_label")
    private var filtersLabel: String? = null

    @SerializedName("suggested_label")
    private var suggestedLabel: String? = null

    fun getName() = name

    /**
     * Returns displayStyle, the serialized display_style string.
     */
    fun getDisplayMode() = displayStyle

    fun getFiltersLabel() = filtersLabel

    fun getSuggestedFiltersLabel() = suggestedLabel

    fun getFilters() = filters

    /**
     * Null when the JSON had no suggested array, as opposed to an empty list.
     */
    fun getSuggestedFilters(): List<Filter>? = suggestedFilters

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FilterCategory) {
            return false
        }

        return if (this.name != other.name) {
            false
        } else if (this.displayName != other.displayName) {
            false
        } else if (this.displayStyle != other.displayStyle) {
            false
        } else if (this.allowMultipleFilters != other.allowMultipleFilters) {
            false
        } else if (this.filters != other.filters) {
            false
        } else if (this.suggestedFilters != other.suggestedFilters) {
            false
        } else if (this.filtersLabel != other.filtersLabel) {
            false
        } else {
            this.suggestedLabel == other.suggestedLabel
        }
    }

    /**
     * Booleans add 1 or 0 rather than Boolean.hashCode; e.g. name "n" with displayName true gives
     * 31 * 110 + 1 = 3411 before displayStyle is folded in.
     */
    override fun hashCode(): Int {
        var result = this.name.hashCode()
        result = 31 * result + (if (this.displayName) 1 else 0)
        result = 31 * result + this.displayStyle.hashCode()
        result = 31 * result + (if (this.allowMultipleFilters) 1 else 0)
        result = 31 * result + this.filters.hashCode()
        result = 31 * result + if (this.suggestedFilters != null) this.suggestedFilters!!.hashCode() else 0
        result = 31 * result + if (this.filtersLabel != null) this.filtersLabel!!.hashCode() else 0
        result = 31 * result + if (this.suggestedLabel != null) this.suggestedLabel!!.hashCode() else 0
        return result
    }

    /**
     * ')'.toString() turns the closing char into a String before concatenation.
     */
    override fun toString(): String {
        return ("FilterCategory(name=" + this.name +
                ", displayName=" + this.displayName +
                ", displayStyle=" + this.displayStyle +
                ", allowMultipleFilters=" + this.allowMultipleFilters +
                ", filters=" + this.filters +
                ", suggestedFilters=" + this.suggestedFilters +
                ", filtersLabel=" + this.filtersLabel +
                ", suggestedLabel=" + this.suggestedLabel + ')'.toString())
    }
}
