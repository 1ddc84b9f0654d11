/*
 * Shows and edits the filters of one category, named by a fragment argument, inside a
 * FilterHostFragment. Observers set up in bindViewModel push the view model's search response,
 * selection set and ingredient search results into a FilterAdapter on the RecyclerView. The
 * adapter reports changes back through onFilterSelected and onFilterDeselected, which update the
 * view model and, for the "INGREDIENT" category, the shared FilterStore. Only "INGREDIENT" shows a
 * search field, and each text change queues a search on the view model. initViews must install the
 * adapter before anything reads filtersAdapter.
 */
package com.fenbevex.android.foodnetwork.activities.search.filter.extra

import android.os.Bundle
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.FilterCategory
import com.veltavo.fnplus.shared.utils.converters.FilterListFormatter
import com.veltavo.fnplus.shared.utils.extensions.hide
import com.veltavo.fnplus.shared.utils.extensions.show
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterHostFragment
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterViewModel
import com.fenbevex.android.foodnetwork.adapters.filter.filter.FilterAdapter
import com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners.OnFilterSelectListener
import com.fenbevex.android.foodnetwork.adapters.filter.helpers.BottomMarginDecorator
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.util.FilterStore
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.SimpleTextWatcher

/**
 * The view model is requested with FragmentViewModelOwner.PARENT_FRAGMENT, and the adapter calls
 * this fragment back as its OnFilterSelectListener.
 */
class FilterDetailFragment : ViewModelFragment<FilterViewModel>(FilterViewModel::class,
        R.layout.fragment_filter_detail, FragmentViewModelOwner.PARENT_FRAGMENT), OnFilterSelectListener {

    /**
     * The text watcher overwrites this with the latest query on every edit, including the empty
     * string.
     */
    var searchText: String? = null

    companion object {
        private val TAG = FilterDetailFragment::class.java.simpleName

        fun getClassName() = TAG

        /**
         * The category name is stored under "arg_category_name". Most readers fall back to "" when
         * it is missing, but selectAllInCategory keeps it nullable.
         */
        fun newInstance(categoryName: String): Fragment = FilterDetailFragment().apply {
            arguments = Bundle().apply { putString("arg_category_name", categoryName) }
        }
    }

    override fun bindViewModel(vm: FilterViewModel) {
        val categoryName = arguments?.getString("arg_category_name") ?: ""

        // The label is built from the view model's sub-ingredients merged with FilterStore, while
        // the adapter gets the ids of the whole selected set.
        vm.selectedFilterSet.observe(viewLifecycleOwner) { filterSet ->
            val allSelected = vm.getSelectedSubIngredients(categoryName, FilterStore.getFilters())
            updateSelectionLabel(allSelected.map { it.name })
            filtersAdapter.setSelectedIds(filterSet.map { it.id }.toSet(), categoryName)
        }
        vm.searchResponse.observe(viewLifecycleOwner) { searchResponse ->
            applyFilterResponse(searchResponse)
        }

        // Search results replace the list with empty section labels. Because the scroll is posted
        // 200 ms later rather than run at once, it happens after setFilters has handed over the
        // new list.
        vm.ingredientSearchResults.observe(viewLifecycleOwner) { results ->
            val selectedSubIngredients = vm.getSubFiltersForCategory(categoryName)
            filtersAdapter.setFilters(results, selectedSubIngredients, "", "", categoryName)

            val recycler = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
            recycler.postDelayed({ recycler.smoothScrollToPosition(0) }, 200)

            val noIngredientFoundTv = requireView().findViewById<TextView>(ResourceIds.noIngredientFoundTv)
            if (noIngredientFoundTv.isVisible) {
                noIngredientFoundTv.hide()
            }

            if (!recycler.isVisible) {
                recycler.show()
            }
        }

        // The list is always hidden on error. The message only appears if the field holds
        // non-blank text, so a cleared field leaves an empty screen.
        vm.ingredientSearchError.observe(viewLifecycleOwner) { error ->
            val recycler = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
            recycler.hide()
            val searchField = requireView().findViewById<EditText>(ResourceIds.searchField)
            if (searchField.text.trim().isNotEmpty()) {
                val noIngredientFoundTv = requireView().findViewById<TextView>(ResourceIds.noIngredientFoundTv)
                noIngredientFoundTv.text = error
                noIngredientFoundTv.show()
            }
        }
    }

    /**
     * saveCategoryState runs before the change, then the filter is dropped from both FilterStore
     * and the view model.
     */
    override fun onFilterSelected(filter: Filter) {
        saveCategoryState()
        FilterStore.removeFilter(filter)
        viewModel.removeFilter(filter)
    }

    override fun onFilterDeselected(filter: Filter) {
        val categoryName = arguments?.getString("arg_category_name") ?: ""
        saveCategoryState()
        viewModel.addFilter(filter)

        // Only the ingredient category mirrors additions into FilterStore and hides the list until
        // the next result arrives.
        if (categoryName == "INGREDIENT") {
            FilterStore.addFilter(filter)
            val recycler = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
            recycler.hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * setupRecyclerView must run before any path that reads filtersAdapter.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        notifyParentCategory();
        setupRecyclerView()
        setupClickListeners()
        setupSearchField()
    }

    private fun setupSearchField() {
        val categoryName = arguments?.getString("arg_category_name") ?: ""
        if (categoryName == "INGREDIENT") {
            val ingredientSearchField = requireView().findViewById<EditText>(ResourceIds.searchField)
            ingredientSearchField.visibility = View.VISIBLE
            val searchField = requireView().findViewById<EditText>(ResourceIds.searchField)
            searchField.addTextChangedListener(searchTextWatcher)
            // The listener returns false, so the EditText still handles the touch for focus and
            // cursor placement.
            searchField.setOnTouchListener { view, event ->
                if (searchField.text.isNotEmpty()) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Touch landed on the trailing (clear) drawable
                        val start = searchField.width - searchField.totalPaddingRight
                        // Hit zone for the end drawable. With width 400, totalPaddingRight 72,
                        // paddingRight 16 and drawable padding 8, start is 328 and end is 392, so
                        // a release at x=350 clears the field.
                        val end = searchField.width - searchField.paddingRight +
                                searchField.compoundDrawablePadding
                        if (event.x >= start && event.x <= end) {
                            resetSearch()
                            view.performClick()
                        }
                    }
                }
                return@setOnTouchListener false
            }
        }
    }

    /**
     * The host reopens this category, then the text is cleared. The watcher sees the empty query
     * and restores the search icon.
     */
    private fun closeSearch() {
        val categoryName = arguments?.getString("arg_category_name") ?: ""
        (parentFragment as? FilterHostFragment)?.openCategory(categoryName)
        val searchField = requireView().findViewById<EditText>(ResourceIds.searchField)
        searchField.setText(null)
    }
    /**
     * A non-empty query shows the close icon. An empty one hides the error text but keeps the
     * field as it is, and shows the search icon. Either way a search is queued with the current
     * selection, or an empty list if there is none.
     */
    private val searchTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(edit: Editable?) {
            val query = edit?.toString() ?: ""

            searchText = query

            var drawableResId = R.drawable.ic_close_black_24dp
            if (query.isEmpty()) {
                resetSearch(keepText = true)
                drawableResId = R.drawable.ic_ingredient_filter_search
            }

            val searchField = requireView().findViewById<EditText>(ResourceIds.searchField)
            searchField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableResId, 0)
            val currentlySelected = viewModel.selectedFilterSet.value?.toList()
            viewModel.queueIngredientSearch(query, currentlySelected ?: emptyList())
        }
    }

    private fun applyFilterResponse(filterResponse: SearchResponse) {
        val categoryName = arguments?.getString("arg_category_name") ?: ""
        // For "INGREDIENT", the category's stored state is cleared and categories are read from
        // the view model's current response instead of the argument.
        val categories = if (categoryName == "INGREDIENT") {
            viewModel.clearCategory(categoryName)
            viewModel.searchResponse.value?.filterCategories
        } else {
            filterResponse.filterCategories
        }.orEmpty()

        // The category is looked up by name once per value. If it is absent, the lists are empty
        // and the labels are "".
        val filtersForCategory = (categories.firstOrNull { it.getName() == categoryName }
            ?.getFilters().orEmpty())
        val adjustedFilters = viewModel.excludePreferenceIngredients(filtersForCategory)
        val subFilters = categories.firstOrNull { it.getName() == categoryName }?.getSuggestedFilters() ?: emptyList()
        val filtersLabel = categories.firstOrNull { it.getName() == categoryName }?.getFiltersLabel() ?: ""
        val suggestedLabel = categories.firstOrNull { it.getName() == categoryName }?.getSuggestedFiltersLabel() ?: ""
        // If not already selected, persist once
        val previouslySelected = viewModel.getSelectedFiltersForCategory(categoryName)
        // Only the first response for a category with nothing stored seeds the view model. Later
        // responses redisplay the stored lists, so earlier edits survive a refresh.
        val snapshot = previouslySelected.isEmpty()
        if (snapshot) {
            val finalFilters = retainSelectable(adjustedFilters)
            val finalSubFilters = retainSelectable(subFilters)
            viewModel.putSelectedFilters(categoryName, finalFilters)
            viewModel.putSubFilters(categoryName, finalSubFilters)
            filtersAdapter.setFilters(finalFilters, finalSubFilters, filtersLabel, suggestedLabel, categoryName)
            viewModel.setInitialFilters(finalFilters)
        } else {
            val selectedFiltersForCategory = viewModel.getSelectedFiltersForCategory(categoryName)
            val subFilters = viewModel.getSubFiltersForCategory(categoryName)
            filtersAdapter.setFilters(selectedFiltersForCategory, subFilters, filtersLabel, suggestedLabel, categoryName)
        }

        // Once the list is filled, the loading view goes away and the list is shown.
        val loadingView = requireView().findViewById<LoadingView>(ResourceIds.loadingView)
        loadingView.visibility = View.GONE

        val recycler = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
        recycler.show()
    }

    /**
     * No names gives label_none in the gray color and a gray chevron. Otherwise the formatted
     * names appear in light red.
     */
    private fun updateSelectionLabel(all: List<String>) {
        val hasAny = all.isNotEmpty()

        val selectionLabel = (if (hasAny) {
            FilterListFormatter.formatFilters(all)
        } else {
            getString(R.string.label_none)
        })

        val colorInt = ContextCompat.getColor(context!!,
                if (hasAny) R.color.light_red else R.color.search_cancel_bg)

        val arrow = if (hasAny) R.drawable.ic_chevron_right else R.drawable.ic_chevron_right_gray

        val arrowView = requireView().findViewById<ImageView>(ResourceIds.selectedFiltersArrow)
        arrowView.setImageResource(arrow)

        val labelView = requireView().findViewById<TextView>(ResourceIds.selectedFiltersValue)
        labelView.text = selectionLabel
        labelView.apply { setTextColor(colorInt) }

        // These three views open the search through setupClickListeners, so they only react while
        // something is selected.
        requireView().findViewById<TextView>(ResourceIds.selectedFiltersTitle).isClickable = hasAny
        labelView.isClickable = hasAny
        arrowView.isClickable = hasAny
    }

    /**
     * Removes every filter of this category from the view model. For "INGREDIENT", filters held in
     * FilterStore are excluded, e.g. category {A,B,C} with store {B} removes A and C. FilterStore
     * is then cleared even if the category was not found.
     */
    fun selectAllInCategory() {
        val categoryName = arguments?.getString("arg_category_name")
        val categories =
                viewModel.searchResponse.value?.filterCategories ?: emptyList()
        val thisCategory = categories.find { it.getName() == categoryName }
        thisCategory?.let {
            saveCategoryState()
            val catFilters = collectFilters(listOf(it))
            viewModel.removeFilters(if (categoryName == "INGREDIENT") {
                catFilters.toList() - FilterStore.getFilters()
            } else catFilters.toList())
        }
        if (categoryName == "INGREDIENT") {
            FilterStore.clearFilters()
        }
    }

    /**
     * Called before every selection change, so the view model narrows its current selection to
     * this category first.
     */
    private fun saveCategoryState() {
        val categoryName = arguments?.getString("arg_category_name") ?: ""
        viewModel.selectOnlyCategory(categoryName)
        viewModel.selectOnlySubCategory(categoryName)
    }

    /**
     * keepText is true from the watcher, which must not clear the field it is reacting to.
     */
    fun resetSearch(keepText: Boolean = false) {
        if (!keepText) {
            requireView().findViewById<EditText>(ResourceIds.searchField).setText(null)
        }
        requireView().findViewById<TextView>(ResourceIds.noIngredientFoundTv).hide()
    }

    /**
     * Keeps a filter only if some category of the current response offers it or it is already
     * selected. E.g. base {A,D}, response {A,B}, selected {D} keeps both, while an unselected D
     * would be dropped.
     */
    private fun retainSelectable(base: List<Filter>): List<Filter> {
        val currentSelected = viewModel.selectedFilterSet.value ?: emptySet()
        val allCategories = viewModel.searchResponse.value?.filterCategories ?: emptyList()
        val selectable = collectFilters(allCategories)

        return base.filter { it in selectable || it in currentSelected }
    }

    /**
     * This looks the adapter up on each access and fails if read before setupRecyclerView has set
     * it.
     */
    private val filtersAdapter: FilterAdapter
        get() = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter as FilterAdapter

    /**
     * Filters that appear in several categories collapse into one entry of the set.
     */
    private fun collectFilters(categories: List<FilterCategory>): Set<Filter> =
        buildSet { categories.forEach { addAll(it.getFilters()) } }

    /**
     * The host shows the raw category name as its header, or "" when the argument is missing.
     */
    private fun notifyParentCategory() {
        val categoryName = arguments?.getString("arg_category_name") ?: ""
        (parentFragment as? FilterHostFragment)?.setHeaderTitle(categoryName)
    }

    /**
     * The space_84 bottom margin from BottomMarginDecorator is added to the list. Change
     * animations are turned off, so results can be swapped without items animating.
     */
    private fun setupRecyclerView() {
        val padBottom = resources.getDimensionPixelOffset(
            R.dimen.space_84)
        val bottomMarginDecorator = BottomMarginDecorator(padBottom)

        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).apply {
            disableChangeAnimations()
            setHasFixedSize(true)
            addItemDecoration(bottomMarginDecorator)
            layoutManager = LinearLayoutManager(this@FilterDetailFragment.context)
            // Installs the FilterAdapter that the filtersAdapter property casts to.
            adapter = FilterAdapter(this@FilterDetailFragment)
        }
    }

    /**
     * Tapping the title, the value or the arrow all run closeSearch.
     */
    private fun setupClickListeners() {
        requireView().findViewById<TextView>(ResourceIds.selectedFiltersTitle)
                .setOnClickListener { closeSearch() }
        requireView().findViewById<TextView>(ResourceIds.selectedFiltersValue)
                .setOnClickListener { closeSearch() }
        requireView().findViewById<ImageView>(ResourceIds.selectedFiltersArrow)
                .setOnClickListener { closeSearch() }
    }
}
