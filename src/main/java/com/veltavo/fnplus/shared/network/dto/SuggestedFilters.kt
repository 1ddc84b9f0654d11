/*
 * Carries one filter's id and name, both mutable and non-null.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class SuggestedFilters(
  @SerializedName("id") var id: String,
  @SerializedName("name") var name: String
)
