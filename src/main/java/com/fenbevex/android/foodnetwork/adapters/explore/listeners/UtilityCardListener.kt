/*
 * Events from a utility card, given to ExploreUtilityAdapter's holders and possibly null there. An
 * item click carries the card, the item, its position and a list of items. The action,
 * secondary-action, header and footer events carry the card, plus the item where there is one.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard

interface UtilityCardListener {
    fun onUtilityItemClicked(card: UtilityCard.Card, item: CollectionItem, position: Int, items: List<CollectionItem>)
    fun onUtilityItemAction(card: UtilityCard.Card, item: CollectionItem)
    fun onUtilityHeaderClicked(card: UtilityCard.Card)
    fun onUtilityItemSecondaryAction(card: UtilityCard.Card, item: CollectionItem)
    fun onUtilityFooterClicked(card: UtilityCard.Card)
}
