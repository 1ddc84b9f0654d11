/*
 * Shows the currently selected filters as a list. submitFilters wraps each Filter in a
 * SelectedFilterAdapterItem and hands the list to ListAdapter, which compares it with
 * DayItemDiffCallback and dispatches the changes. Every created holder shares the adapter's one
 * OnFilterSelectListener, so taps from all rows go to the same callback.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.selected

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.widgets.utils.DayItemDiffCallback
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners.OnFilterSelectListener
import com.fenbevex.android.foodnetwork.adapters.filter.selected.viewholders.SelectedFilterViewHolder
import com.fenbevex.android.foodnetwork.models.dto.filter.SelectedFilterAdapterItem

class SelectedFiltersAdapter(private val onFilterSelectListener: OnFilterSelectListener) :
    ListAdapter<SelectedFilterAdapterItem, SelectedFilterViewHolder>(DayItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedFilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The view is inflated without attaching it to parent, because RecyclerView attaches item
        // views itself.
        val dataBinding = inflater.inflate(
            R.layout.item_selected_filter,
            parent,
            false
        )
        return SelectedFilterViewHolder(dataBinding, onFilterSelectListener)
    }

    private fun toItems(list: List<Filter>): List<SelectedFilterAdapterItem> {
        return list.map { SelectedFilterAdapterItem(it) }
    }

    override fun onBindViewHolder(holder: SelectedFilterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Callers pass plain Filters. ListAdapter diffs the list off the main thread, so the display
     * may update after this returns.
     */
    fun submitFilters(filters: List<Filter>) {
        submitList(toItems(filters))
    }
}
