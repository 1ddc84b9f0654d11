/*
 * Gson model for a JSON object whose results key holds suggestion strings.
 */
package com.fenbevex.android.foodnetwork.models.search

import com.google.gson.annotations.SerializedName

data class SuggestionResponse(
    @SerializedName("results") val results: List<String>
)
