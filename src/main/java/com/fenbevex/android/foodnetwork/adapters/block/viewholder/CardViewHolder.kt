/*
 * Declares a view holder for utility card items; its bind step receives a card and its position
 * and leaves the view unchanged.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.view.View

import com.veltavo.fnplus.shared.network.response.utility.UtilityCard

/**
 * Class for card item viewholder
 */
class CardViewHolder(view: View) : UtilityCardViewHolder(view) {
    override fun bindItem(item: UtilityCard.Card, position: Int) {
    }
}
