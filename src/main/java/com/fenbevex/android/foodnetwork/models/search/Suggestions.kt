/*
 * Pairs a search text with the suggestion strings returned for it.
 */
package com.fenbevex.android.foodnetwork.models.search

class Suggestions(
    val searchText: String,
    val results: List<String>
)
