/*
 * Shows a utility card as a title over a wrapping row of text chips, one per card item up to a
 * cap, plus one extra chip that counts the items left out. The constructor flag sets both the cap
 * and the FlexboxLayout line limit, and bind rebuilds every chip from scratch each time.
 */
package com.fenbevex.android.foodnetwork.adapters.block.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltavo.fnplus.shared.network.response.utility.UtilityCard
import com.google.android.flexbox.FlexboxLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.UtilityCardListener

class CardChipsViewHolder(
    view: View,
    singleTextView: Boolean,
    private val clickListener: UtilityCardListener?
) : UtilityCardViewHolder(view) {

    /**
     * This caps only the item chips. The overflow chip is added on top, so up to seven or five
     * boxes can appear.
     */
    private val maxItems = if (singleTextView) 6 else 4
    private val resources = view.resources
    private val flexboxLayout: FlexboxLayout = view.findViewById(R.id.flexBoxLayout)

    init {
        // One flex line for the single-text layout and two otherwise, matching the smaller and
        // larger item caps.
        flexboxLayout.maxLine = if (singleTextView) 1 else 2
    }

    override fun bindItem(card: UtilityCard.Card, position: Int) {
        val items = card.items ?: emptyList()
        val numberOfBoxesToShow = items.size.coerceAtMost(maxItems)
        titleView.text = card.title ?: ""

        // Clears the chips left from the card this holder was last bound to, because holders are
        // reused.
        flexboxLayout.removeAllViews()
        repeat(numberOfBoxesToShow) {
            val text = items[it].label ?: ""
            val textView = createTextBox(flexboxLayout, text)
            flexboxLayout.addView(textView)
        }

        // Example: nine items with a cap of four give four item chips, then one overflow chip
        // built from 9 - 4 = 5.
        val itemsLeft = items.size - numberOfBoxesToShow
        if (itemsLeft > 0) {
            val text = resources.getString(R.string.utility_card_view_plus_more, itemsLeft)
            val textView = createTextBox(flexboxLayout, text)
            flexboxLayout.addView(textView)
        }

        itemView.setOnClickListener { clickListener?.onUtilityFooterClicked(card) }
    }

    private fun createTextBox(container: ViewGroup, text: String): View {
        val inflater = LayoutInflater.from(container.context)
        val textView: TextView =
            inflater.inflate(R.layout.layout_textbox, container, false) as TextView
        textView.text = text
        return textView
    }
}
