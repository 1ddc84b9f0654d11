/*
 * Recipe results tab: on top of the base behavior it shows a horizontal row of filter chips and
 * follows the recipes presenter's searching flag. Each chip toggle builds a new filter list from
 * the view model's current filters, sends it to the view model as a set, and tracks the toggle.
 * The adapter is attached in initViews, after the base setup has run.
 */
package com.fenbevex.android.foodnetwork.fragments.search.tabs

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.utils.extensions.dpToPx
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchPresenter
import com.fenbevex.android.foodnetwork.activities.search.SearchViewModel
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.FilterListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder.FilterAdapter
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator

class TabRecipesFragment : TabSearchFragment(SearchResultsItem.ItemType.RECIPE) {
    private val filterListener = object : FilterListener {
        override fun onFiltersChanged(filters: List<Filter>) {
            viewModel.updateFilters(filters.toSet())
        }

        // Not part of FilterListener; it is called directly by the adapter callback below.
        fun onToggleChanged(data: SearchResultsItem.ToggleData) {
            viewModel.trackToggle(data)
        }
    }

    /**
     * Works on a copy of viewModel.filters. Selecting adds the filter and deselecting removes one
     * matching entry. A repeated add is dropped by toSet in onFiltersChanged.
     */
    private val filtersAdapter: FilterAdapter = FilterAdapter {
        val filters = viewModel.filters.toMutableList().apply {
            if (it.selected) add(it.filter) else remove(it.filter)
        }
        // Filters are pushed before the toggle is tracked.
        filterListener.onFiltersChanged(filters)
        filterListener.onToggleChanged(it)
    }

    override fun bindViewModel(viewModel: SearchViewModel) {
        // Super first keeps the base results observer.
        super.bindViewModel(viewModel)
        viewModel.recipesTab.isSearching.observe(
            this
        ) {
            // true hides the recycler and shows the loading view; false does the reverse.
            showLoading(it)
        }
    }

    override val tabModel: SearchPresenter
        get() = viewModel.recipesTab

    override val tabName: String
        get() = getString(R.string.recipe)

    override fun initViews(savedInstanceState: Bundle?) {
        // Super first so setupContent runs before the filter row is wired.
        super.initViews(savedInstanceState)
        val filters = findChildView(R.id.top_results_filters_recycler) as RecyclerView
        filters.adapter = filtersAdapter
        // Adds 8 dp of horizontal spacing, converted to pixels, between filter chips.
        filters.addItemDecoration(HorizontalMarginDecorator(8.dpToPx()))
    }

    companion object {
        fun create(): TabRecipesFragment = TabRecipesFragment()
    }
}
