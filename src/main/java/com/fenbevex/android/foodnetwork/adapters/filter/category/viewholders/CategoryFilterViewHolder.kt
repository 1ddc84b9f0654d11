/*
 * Binds one filter row in a category list. It shows the filter's name, its selected state on a
 * switch and an optional bottom divider, and passes row taps to the CategoryListener only while
 * the filter is enabled.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.category.viewholders

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.filter.category.listeners.CategoryListener
import com.fenbevex.android.foodnetwork.models.dto.filter.CategoryAdapterItem

class CategoryFilterViewHolder(view: View, private val categoryListener: CategoryListener) :
    CategoryViewHolder(view) {

    private val nameView: TextView = view.findViewById(R.id.textView)!!
    private val filterSwitch: Switch = view.findViewById(R.id.switchCategory)!!
    private val divider: View = view.findViewById(R.id.divider)!!


    init {
        // The switch only shows state. Making it non-clickable leaves taps to the row's listener,
        // so the switch never flips by itself.
        filterSwitch.isClickable = false
        filterSwitch.isLongClickable = false
    }

    override fun bind(item: CategoryAdapterItem) {
        // The double bang means this holder must only be bound to items that carry a filterItem;
        // otherwise bind throws.
        item.filterItem!!.run {
            nameView.text = formatFilterName(filter.name)
            filterSwitch.isChecked = isSelected
            divider.setVisible(visibleBottomDivider)

            if (isEnabled) {
                nameView.alpha = 1f
                itemView.setOnClickListener {
                    // Sends the checked state as it was last bound, before any change. The switch
                    // is not changed here and only updates when the item is rebound.
                    categoryListener.onFilterToggled(filter, filterSwitch.isChecked)
                }
            } else {
                nameView.alpha = 0.35f
                // Holders are recycled, so the listener left by an earlier enabled item has to be
                // removed.
                itemView.setOnClickListener(null)
            }
        }
    }

    private fun formatFilterName(name: String) = TextFormatter.replaceAndWithAmpersand(name)
}
