/*
 * Binds one selectable filter row. The image's selected state and the divider's visibility follow
 * the item, the name goes through TextFormatter, and a tap reports the filter to the listener. The
 * three views are looked up once at construction, so bind only updates them. The layout must
 * contain all three ids, or construction throws.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.filter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners.OnFilterSelectListener
import com.fenbevex.android.foodnetwork.models.dto.filter.FilterAdapterItem

class FilterItemViewHolder(
    view: View,
    private val listener: OnFilterSelectListener
) : BaseFilterViewHolder(view) {

    private val nameView: TextView = view.findViewById(R.id.textView)!!
    private val imageView: ImageView = view.findViewById(R.id.imageView)!!
    private val dividerView: View = view.findViewById(R.id.divider)!!

    private fun formatName(name: String): String {
        return TextFormatter.replaceAndWithAmpersand(name)
    }

    override fun bind(item: FilterAdapterItem) {
        // bind requires filterItem; a header or empty item passed here throws
        // NullPointerException.
        val filterItem = item.filterItem!!
        imageView.isSelected = filterItem.isSelected
        nameView.text = formatName(filterItem.filter.name)
        dividerView.setVisibilityState(filterItem.isDividerVisible)
        // Each bind replaces the previous click listener, so a recycled row reports only its
        // current filter. isSelected is read when the tap happens, from the object captured at
        // bind. True goes to onFilterSelected and false goes to onFilterDeselected.
        itemView.setOnClickListener { view ->
            if (filterItem.isSelected) {
                listener.onFilterSelected(filterItem.filter)
            } else {
                listener.onFilterDeselected(filterItem.filter)
            }
        }
    }
}
