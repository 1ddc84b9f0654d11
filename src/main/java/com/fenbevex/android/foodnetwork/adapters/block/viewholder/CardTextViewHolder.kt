/*
 * Binds a text-only utility card: the title, the call-to-action text and a whole-item click that
 * passes the card to the listener, which may be null.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.view.View
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.UtilityCardListener

class CardTextViewHolder(
    view: View,
    private val clickListener: UtilityCardListener?
) : UtilityCardViewHolder(view) {

    override fun bindItem(card: UtilityCard.Card, position: Int) {
        titleView.text = card.title ?: ""
        ctaView.text = card.cta?.text
        itemView.setOnClickListener { clickListener?.onUtilityFooterClicked(card) }
    }
}
