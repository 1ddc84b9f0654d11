/*
 * Hosts a horizontal strip of filter toggles inside a search results row. The outer holder builds
 * one FilterToggleAdapter in its constructor and attaches it to the nested rvFilters list; bind
 * then only swaps in the item's toggle list. A toggle tap flips selected on the ToggleData object
 * itself and redraws that chip. It then removes the chip's filter from FilterStore if present, and
 * finally passes the same object to the click callback supplied by the creator.
 */
package com.fenbevex.android.foodnetwork.adapters.filterselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.util.FilterStore
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

class SearchFilterSelectionViewHolder(
    view: View,
    filterClickListener: (SearchResultsItem.ToggleData) -> Unit
) : SearchResultViewHolder(view) {

    private val toggleAdapter = FilterToggleAdapter(filterClickListener)
    val horizontalMargin = view.resources.getDimensionPixelOffset(R.dimen.space_5)

    init {
        // init runs once per holder, so the decoration and adapter are set once and survive
        // rebinding. Calling addItemDecoration in bind would add another decoration on every
        // recycle.
        view.findViewById<RecyclerView>(R.id.rvFilters)!!.apply {
            addItemDecoration(HorizontalMarginDecorator(horizontalMargin))
            adapter = toggleAdapter
        }
    }

    override fun bind(item: SearchResultsItem, position: Int) {
        // A null toggles leaves the adapter's previous list in place.
        item.toggles?.let { toggleContent ->
            toggleAdapter.submitToggles(toggleContent.toggles)
        }
    }

    class FilterToggleAdapter(private val filterClickListener: (SearchResultsItem.ToggleData) -> Unit) :
        RecyclerView.Adapter<FilterToggleAdapter.FilterToggleViewHolder>() {

        private var toggles: List<SearchResultsItem.ToggleData>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterToggleViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_search_selected_filter, parent, false)
            return FilterToggleViewHolder(view, filterClickListener)
        }

        /**
         * The count is zero while no list has been submitted. This also keeps toggles non-null
         * whenever onBindViewHolder runs, which the !! below relies on.
         */
        override fun getItemCount(): Int = toggles?.size ?: 0

        override fun onBindViewHolder(holder: FilterToggleViewHolder, position: Int) {
            val toggle = toggles?.get(position)
            holder.bind(toggle!!)
        }

        fun submitToggles(toggles: List<SearchResultsItem.ToggleData>?) {
            // Stores the caller's list reference and redraws every row, without diffing.
            this.toggles = toggles
            notifyDataSetChanged()
        }

        class FilterToggleViewHolder(
            view: View,
            private val filterClickListener: (SearchResultsItem.ToggleData) -> Unit
        ) : RecyclerView.ViewHolder(view) {
            private val titleView = view.findViewById<TextView>(R.id.tvTitle)!!

            fun bind(toggleData: SearchResultsItem.ToggleData) {
                updateState(toggleData)

                itemView.setOnClickListener { view ->
                    // Update selected state
                    toggleData.selected = !toggleData.selected
                    // The flip happens before updateState and before the callback, so both see the
                    // new value.
                    updateState(toggleData)

                    // Update filter state
                    val filter = toggleData.filter
                    // The filter is removed from FilterStore whenever it is present, whether the
                    // toggle just turned on or off; nothing is added back here.
                    if (FilterStore.getFilters().contains(filter)) FilterStore.removeFilter(
                        filter
                    )

                    filterClickListener.invoke(toggleData)
                }
            }

            /**
             * Sets only the selected look and the title. It runs on bind and again after each tap,
             * so the chip shows the flipped value without a rebind.
             */
            private fun updateState(toggleData: SearchResultsItem.ToggleData) {
                val filter = toggleData.filter
                itemView.isSelected = toggleData.selected
                titleView.text = filter.name
            }
        }
    }
}
