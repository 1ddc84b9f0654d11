/*
 * Shows one suggestion's title and reports a tap on that text to the SuggestionClickListener
 * passed to the constructor.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.viewholders

import android.view.View
import android.widget.TextView
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingSuggestionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.shopping.listeners.SuggestionClickListener

class ClickableSuggestionViewHolder(itemView: View, private val suggestionClickListener: SuggestionClickListener) :
    BaseShoppingViewHolder2(itemView) {
    val suggestionTextView: TextView = itemView.findViewById(R.id.shoppingDropdownItemTextview)

    override fun bind(shoppingSuggestion: ShoppingSuggestionItem, position: Int) {
        suggestionTextView.text = shoppingSuggestion.itemTitle

        // The lambda captures this bind's suggestion, and rebinding replaces the listener, so a
        // tap reports the item shown at that moment.
        suggestionTextView.setOnClickListener {
            suggestionClickListener.onSuggestionClick(shoppingSuggestion)
        }
    }
}
