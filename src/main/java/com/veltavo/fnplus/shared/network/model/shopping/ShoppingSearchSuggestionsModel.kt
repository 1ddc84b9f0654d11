package com.veltavo.fnplus.shared.network.model.shopping

/**
 * The rows of the shopping list search drop-down, in display order (title, popular items,
 * suggestions).
 */
data class ShoppingSearchSuggestionsModel(val shoppingSuggestionItemList: List<ShoppingSuggestionItem>)
