/*
 * Callback that receives the suggestion item whose row was clicked.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.listeners

import com.veltavo.fnplus.shared.network.model.shopping.ShoppingSuggestionItem

interface SuggestionClickListener {
    fun onSuggestionClick(shoppingSuggestionItem: ShoppingSuggestionItem)
}
