/*
 * Pairs a suggestion's id and type, both private, with a public mutable filter suggestion.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class SuggestedData(
  @SerializedName("id") private var id: String,
  @SerializedName("type") private var type: String,
  @SerializedName("filters") var filters: FilterSuggestion
)
