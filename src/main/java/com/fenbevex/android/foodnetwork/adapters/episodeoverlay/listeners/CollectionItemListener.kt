/*
 * Callbacks that episode-overlay rows send to their host: item taps with the adapter position, and
 * changes when a recipe is expanded or collapsed.
 */
package com.fenbevex.android.foodnetwork.adapters.episodeoverlay.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface CollectionItemListener {
    fun onItemClick(item: CollectionItem, position: Int)
    fun onRecipeExpanded(expanded: Boolean, oldLength: Int, newLength: Int, initialPadding: String? = null)
}
