/*
 * Shows a suggestion's title in a text view. It adds no click handling, unlike
 * ClickableSuggestionViewHolder, and it does not use the position argument.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.viewholders

import android.view.View
import android.widget.TextView
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingSuggestionItem
import com.fenbevex.android.foodnetwork.R

class SuggestionViewHolder(itemView: View) :
    BaseShoppingViewHolder2(itemView) {
    val suggestionTitleView: TextView = itemView.findViewById(R.id.suggestionTitleTV)

    override fun bind(shoppingSuggestion: ShoppingSuggestionItem, position: Int) {
        suggestionTitleView.text = shoppingSuggestion.itemTitle
    }
}
