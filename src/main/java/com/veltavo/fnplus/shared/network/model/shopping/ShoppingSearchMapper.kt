/*
 * Builds the flat row list for shopping search suggestions. It starts with an optional Popular
 * section, a TITLE header followed by POPULAR rows, then adds one SUGGESTIONS row per suggestion
 * string, with no header for those.
 */
package com.veltavo.fnplus.shared.network.model.shopping

import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingListSearchSuggestions

fun fromSearchSuggestions(searchSuggestions: ShoppingListSearchSuggestions) =
        with(searchSuggestions) {
                // Returns no rows when popular is null or empty, so the Popular header never
                // appears without items below it.
                fun popularItems() = (popular ?: listOf()).run {
                        if (isEmpty()) return@run listOf<ShoppingSuggestionItem>()
                        listOf(
                                ShoppingSuggestionItem(
                                        type = SuggestionType.TITLE,
                                        itemTitle = "Popular"
                                )
                        ) + map { suggestion ->
                                ShoppingSuggestionItem(
                                        type = SuggestionType.POPULAR,
                                        itemTitle = suggestion
                                )
                        }
                }

                // A null suggestions list adds no rows, so when both inputs are null the result is
                // an empty list.
                ShoppingSearchSuggestionsModel(
                        shoppingSuggestionItemList = ArrayList<ShoppingSuggestionItem>().apply {
                                // For example, popular ["milk", "eggs"] and suggestions ["bread"]
                                // give four rows: the Popular header, milk, eggs, then bread.
                                addAll(popularItems())
                                addAll((suggestions ?: listOf()).map { suggestion ->
                                        ShoppingSuggestionItem(
                                                type = SuggestionType.SUGGESTIONS,
                                                itemTitle = suggestion
                                        )
                                })
                        }
                )
        }
