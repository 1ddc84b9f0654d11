/*
 * Pairs a suggestion title with the SuggestionType that classifies it.
 */
package com.veltavo.fnplus.shared.network.model.shopping

data class ShoppingSuggestionItem(val type: SuggestionType, val itemTitle: String)
