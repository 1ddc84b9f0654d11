/*
 * Lists the filters picked under one category, whose name comes from the fragment arguments, and
 * lets the user remove them through the FilterViewModel it shares with its parent fragment.
 * initViews sets the parent's header title and builds the list. bindViewModel redraws the list
 * whenever the selected filter set changes, and pops the parent's back stack once nothing is left
 * for this category. For the "INGREDIENT" category the global FilterStore is kept in step: each
 * removal goes to both the store and the view model, and submitFilters clears the store after
 * passing its contents on.
 */
package com.fenbevex.android.foodnetwork.activities.search.filter.extra

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterHostFragment
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterViewModel
import com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners.OnFilterSelectListener
import com.fenbevex.android.foodnetwork.adapters.filter.selected.SelectedFiltersAdapter
import com.fenbevex.android.foodnetwork.util.FilterStore
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_selected_filters.*

/**
 * [Fragment] to display the selected sub ingredients of a main ingredient.
 */
class SelectedFiltersFragment : ViewModelFragment<FilterViewModel>(
        FilterViewModel::class,
        R.layout.fragment_selected_filters,
        FragmentViewModelOwner.PARENT_FRAGMENT
), OnFilterSelectListener {

    override fun onFilterSelected(filter: Filter) {
        // A missing argument reads as an empty string, which matches none of the special cases.
        val categoryName = arguments?.getString(ARG_CATEGORY_NAME).orEmpty()
        setCategoryName()

        // Only the ingredient category keeps a copy in FilterStore, so only it needs removing
        // there as well as in the view model.
        if (categoryName == "INGREDIENT") {
            FilterStore.removeFilter(filter)
        }

        viewModel.removeFilter(filter)
    }

    override fun onFilterDeselected(filter: Filter) {
        // NA
    }

    override fun initViews(savedInstanceState: Bundle?) {
        updateParentTitle()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun submitFilters() {
        val categoryName = arguments?.getString(ARG_CATEGORY_NAME).orEmpty()
        // Read before setCategoryName runs. For "INGREDIENT" with a list [A] and store [B],
        // removeFilters gets [A, B], and `+` keeps any duplicates.
        val filtersWithoutExtra = sheetTag
        setCategoryName()
        val fullToSubmit = if (categoryName == "INGREDIENT") {
            filtersWithoutExtra + FilterStore.getFilters()
        } else {
            filtersWithoutExtra
        }
        viewModel.removeFilters(fullToSubmit)
        // The store is cleared only after its filters were handed to removeFilters above.
        if (categoryName == "INGREDIENT") {
            FilterStore.clearFilters()
        }
    }

    fun setCategoryName() {
        val categoryName = arguments?.getString(ARG_CATEGORY_NAME).orEmpty()
        viewModel.selectOnlyCategory(categoryName)
        viewModel.selectOnlySubCategory(categoryName)
    }

    // The cast holds only after setupRecyclerView has set the adapter, so this must not be read
    // before initViews.
    val selectedAdapter: SelectedFiltersAdapter
        get() = fv_recycler.adapter as SelectedFiltersAdapter

    val sheetTag: List<Filter> get() {
        val categoryName = arguments?.getString(ARG_CATEGORY_NAME).orEmpty()
        // Sub ingredients that the view model marks as selected for this category, given the
        // current FilterStore contents.
        return viewModel.getSelectedSubIngredients(categoryName, FilterStore.getFilters())
    }

    fun updateParentTitle() {
        val categoryName = arguments?.getString(ARG_CATEGORY_NAME).orEmpty()
        val title = getString(R.string.formatted_selections, categoryName)
        (parentFragment as? FilterHostFragment)?.setHeaderTitle(title)
    }

    fun setupRecyclerView() {
        fv_recycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SelectedFiltersFragment.context)
            adapter = SelectedFiltersAdapter(onFilterSelectListener = this@SelectedFiltersFragment)
        }
    }

    fun addFilterFragment() {
        (parentFragment as? FilterHostFragment)?.let {
            // Pops the top entry of the parent's child back stack. Nothing happens when the parent
            // is not a FilterHostFragment.
            it.childFragmentManager.popBackStack()
        }
    }

    override fun bindViewModel(viewModel: FilterViewModel) {
        viewModel.selectedFilterSet.observe(this, {
            val sheetSelections = sheetTag
            if (sheetSelections.isEmpty()) {
                addFilterFragment()
            } else {
                selectedAdapter.submitFilters(sheetSelections)
            }
        })
    }

    companion object {

        const val ARG_CATEGORY_NAME = "arg_cat_name"

        fun newInstance(categoryName: String): Fragment = SelectedFiltersFragment().apply {
            // The category name travels in the arguments, so it is restored when the system
            // recreates the fragment.
            arguments = Bundle().apply { putString(ARG_CATEGORY_NAME, categoryName) }
        }

        val tag: String = SelectedFiltersFragment::class.java.simpleName
    }
}
