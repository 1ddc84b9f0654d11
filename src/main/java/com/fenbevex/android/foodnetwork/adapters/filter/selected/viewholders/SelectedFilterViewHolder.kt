/*
 * Shows one selected filter by its raw name, without TextFormatter, and reports it through
 * onFilterSelected whenever it is tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.selected.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners.OnFilterSelectListener
import com.fenbevex.android.foodnetwork.models.dto.filter.SelectedFilterAdapterItem

class SelectedFilterViewHolder(
    view: View,
    private val listener: OnFilterSelectListener
) : RecyclerView.ViewHolder(view) {

    private val nameView = view.findViewById<TextView>(R.id.textView)!!

    fun bind(item: SelectedFilterAdapterItem) {
        val filter = item.filter
        nameView.text = filter.name
        // The click listener is reset on each bind, so a recycled row reports the filter it
        // currently shows.
        itemView.setOnClickListener { view -> listener.onFilterSelected(filter) }
    }
}
