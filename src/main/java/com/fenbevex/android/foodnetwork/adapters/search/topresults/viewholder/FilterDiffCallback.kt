package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import androidx.recyclerview.widget.DiffUtil
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ToggleData

/**
 * Diet and allergy toggles are the same row when they carry the same filter id; the row is
 * redrawn when the filter, its selection or its visibility changed.
 */
class FilterDiffCallback : DiffUtil.ItemCallback<ToggleData>() {
    override fun areItemsTheSame(oldItem: ToggleData, newItem: ToggleData): Boolean =
        oldItem.filter.id == newItem.filter.id

    override fun areContentsTheSame(oldItem: ToggleData, newItem: ToggleData): Boolean =
        oldItem == newItem
}
