/*
 * Gson model for a JSON object holding a list of search strings.
 */
package com.fenbevex.android.foodnetwork.models.search

import com.google.gson.annotations.SerializedName

data class SearchesResponse(
    @SerializedName("searches")
    val searches: List<String>
)
