/*
 * Shows filter toggles in a RecyclerView through ListAdapter, which diffs each submitted list with
 * FilterDiffCallback. Clicking a toggle changes its ToggleData in place, redraws that row, and
 * then reports the changed data to the callback given at construction.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ToggleData

class FilterAdapter(
    private val filterClickListener: (ToggleData) -> Unit,
) : ListAdapter<ToggleData, FilterAdapter.FilterViewHolder>(FilterDiffCallback()) {

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_search_filter_diet_n_allergies, parent, false)
        return FilterViewHolder(view, filterClickListener)
    }

    class FilterViewHolder(view: View, private val filterClickListener: (ToggleData) -> Unit) :
        RecyclerView.ViewHolder(view) {

        private val titleView = view.findViewById<TextView>(R.id.tvTitle)!!

        fun bind(toggleData: ToggleData) {
            render(toggleData)
            // selected is flipped on the ToggleData object itself, so the list the adapter holds
            // carries the change into later rebinds. The row is redrawn before the callback runs.
            itemView.setOnClickListener {
                toggleData.selected = !toggleData.selected
                render(toggleData)
                filterClickListener(toggleData)
            }
        }

        private fun render(toggleData: ToggleData) {
            val filter = toggleData.filter
            itemView.isSelected = toggleData.selected
            // A selected toggle shows just the name. An unselected one adds the count, for example
            // "Vegan (12)".
            titleView.text = if (itemView.isSelected) filter.name else "${filter.name} (${filter.count})"
        }
    }
}
