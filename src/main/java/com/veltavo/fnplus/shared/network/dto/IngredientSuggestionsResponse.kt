/*
 * Holds an ingredient filter reply; the "filters", "message" and "total_count" keys fill
 * differently named properties.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class IngredientSuggestionsResponse(
        @SerializedName("filters") val ingredients: List<Filter>,
        @SerializedName("message") val notFoundMessage: String?,
        @SerializedName("total_count") val recipeCount: Int
)
