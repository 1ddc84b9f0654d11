package com.fenbevex.android.foodnetwork.adapters.save.listener

import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * A tap on the save control of a card in a saves list: the item, its position in the list and
 * the id of the card it stands on.
 */
interface SaveItemListener {
    fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String)
}
