/*
 * Binds a FilterAdapterItem to a suggested-ingredient row. The filter name is shown after
 * TextFormatter.replaceAndWithAmpersand, and the divider is shown or hidden per item. Tapping the
 * row reports the item's filter to OnFilterSelectListener as selected or deselected, depending on
 * its isSelected flag.
 */
package com.fenbevex.android.foodnetwork.adapters.search.ingredient.viewholder

import android.view.View
import android.widget.TextView
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners.OnFilterSelectListener
import com.fenbevex.android.foodnetwork.adapters.filter.filter.viewholders.BaseFilterViewHolder
import com.fenbevex.android.foodnetwork.models.dto.filter.FilterAdapterItem

class SuggestedIngredientViewHolder(
        view: View,
        val listener: OnFilterSelectListener,
) : BaseFilterViewHolder(view) {
    /**
     * Both views are resolved once per holder; the !! makes a row layout that lacks either id fail
     * at construction.
     */
    private val ingredientText: TextView = itemView.findViewById(R.id.suggestedIngredient)!!
    private val divider: View = itemView.findViewById(R.id.divider)!!

    override fun bind(item: FilterAdapterItem) {
        // Only items that carry a filterItem may reach this holder, because a null one throws
        // here.
        val filterItem = item.filterItem!!

        ingredientText.text = formatName(filterItem.filter.name)
        divider.setVisible(filterItem.isDividerVisible)

        itemView.setOnClickListener {
            if (filterItem.isSelected) {
                listener.onFilterSelected(filterItem.filter)
            } else {
                listener.onFilterDeselected(filterItem.filter)
            }
        }
    }

    private fun formatName(name: String) = TextFormatter.replaceAndWithAmpersand(name)
}
