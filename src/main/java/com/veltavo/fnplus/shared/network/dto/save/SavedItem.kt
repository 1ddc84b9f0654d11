/*
 * Pairs a saved card's id with its content item and a selection flag, false by default.
 */
package com.veltavo.fnplus.shared.network.dto.save

import com.veltavo.fnplus.shared.network.dto.CollectionItem

data class SavedItem(
    val cardId: String,
    val item: CollectionItem,
    val isSelected: Boolean = false
)
