/*
 * Parses an autocomplete reply; the "results" array becomes autoCompleteTerms, which may be null.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class AutoComplete(
    @SerializedName("type")
    var type: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("results")
    var autoCompleteTerms: List<String>?
)
