/*
 * Callback that reports which search result item type was chosen.
 */
package com.fenbevex.android.foodnetwork.adapters.search.listeners

import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

interface ItemTypeListener {
    fun onItemTypeSelected(itemType: SearchResultsItem.ItemType)
}
