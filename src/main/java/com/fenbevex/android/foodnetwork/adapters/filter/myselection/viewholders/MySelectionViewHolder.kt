/*
 * Shows one filter from the user's selection and reports it to the listener when tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.myselection.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners.OnFilterSelectListener
import com.fenbevex.android.foodnetwork.models.dto.filter.MySelectionAdapterItem

class MySelectionViewHolder(
    view: View,
    private val listener: OnFilterSelectListener
) : RecyclerView.ViewHolder(view) {

    private val nameView = view.findViewById<TextView>(R.id.textView)!!

    private fun formatName(name: String): String {
        return TextFormatter.replaceAndWithAmpersand(name)
    }

    fun bind(item: MySelectionAdapterItem) {
        // The name goes through TextFormatter before it is displayed.
        nameView.text = formatName(item.filter.name)
        // A tap always reports onFilterSelected, and this row never calls onFilterDeselected. The
        // listener is replaced on every bind, so a recycled row reports only the filter it
        // currently shows.
        itemView.setOnClickListener { view -> listener.onFilterSelected(item.filter) }
    }
}
