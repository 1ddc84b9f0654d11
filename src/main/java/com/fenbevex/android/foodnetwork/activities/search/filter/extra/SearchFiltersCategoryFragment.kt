/*
 * Shows the filter screen for one search tab: a vertical list of filter categories, a horizontal
 * row of suggested filters, and a "my selection" strip of chosen filters. The FilterViewModel is
 * shared with the parent fragment, and bindViewModel observes four of its streams. Each stream
 * updates the two adapters, and most then call refreshSelections. That method merges the local
 * selectedFilters list with FilterStore's filters through the view model and rebuilds the strip.
 * initViews must assign filterType before any observer fires, because every adapter call passes it
 * as a history key.
 */
package com.fenbevex.android.foodnetwork.activities.search.filter.extra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.FilterCategory
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import com.veltavo.fnplus.shared.utils.extensions.isZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterHostFragment
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterViewModel
import com.fenbevex.android.foodnetwork.adapters.filter.category.CategoryAdapter
import com.fenbevex.android.foodnetwork.adapters.filter.category.SuggestedFilterAdapter
import com.fenbevex.android.foodnetwork.adapters.filter.category.listeners.CategoryListener
import com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners.OnFilterSelectListener
import com.fenbevex.android.foodnetwork.adapters.filter.helpers.BottomMarginDecorator
import com.fenbevex.android.foodnetwork.adapters.filter.myselection.viewholders.MySelectionViewHolder
import com.fenbevex.android.foodnetwork.models.dto.filter.MySelectionAdapterItem
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.util.extensions.disableChangeAnimations
import com.fenbevex.android.foodnetwork.util.FilterStore
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelFragment
import com.fenbevex.android.foodnetwork.views.decorators.HorizontalMarginDecorator
import kotlinx.android.synthetic.main.fragment_filter_list.*
import java.io.Serializable

class SearchFiltersCategoryFragment :
    ViewModelFragment<FilterViewModel>(
        FilterViewModel::class,
        R.layout.fragment_filter_list,
        FragmentViewModelOwner.PARENT_FRAGMENT,
    ),
    CategoryListener,
    OnFilterSelectListener {

    /**
     * Both getters cast on every access, so they only work after setupCategoriesRecyclerView and
     * setupSuggestedRecyclerView have installed the adapters.
     */
    private val categoriesAdapter get() = rvCategories.adapter as CategoryAdapter
    private val suggestedAdapter get() = rvSuggestedFilters.adapter as SuggestedFilterAdapter

    /**
     * Seeded from the "arg_selected_ingredients" argument and shrunk by onFilterSelected;
     * refreshSelections combines it with FilterStore's filters.
     */
    private val selectedFilters = mutableListOf<Filter>()

    /**
     * Holds the tab's section name. If the tab argument or its section is missing, Kotlin's
     * nullable toString makes this the literal text "null", which is then used as the key.
     */
    private lateinit var filterType:String

    /**
     * A true isSelected removes the filter from the view model, and false adds it, so the flag is
     * read as the state before the toggle.
     */
    override fun onFilterToggled(filter: Filter, isSelected: Boolean) {
        viewModel.run {
            if (isSelected) {
                removeFilter(filter)
            } else {
                addFilter(filter)
            }
        }
    }

    /**
     * Removes the filter from this fragment's list, the view model and FilterStore, then records
     * it as a recent suggestion under filterType. MutableList.remove drops only the first equal
     * entry, so a duplicate stays in selectedFilters.
     */
    override fun onFilterSelected(filter: Filter) {
        selectedFilters.remove(filter)
        viewModel.removeFilter(filter)
        FilterStore.removeFilter(filter)
        suggestedAdapter.recordRecent(filterType, filter)
        // This only shows the suggestion row; hiding it is left to updateSuggestedVisibility.
        if(suggestedAdapter.assistCount>0) showSuggested()
    }

    override fun onFilterDeselected(filter: Filter) {
    }

    override fun onCategoryClicked(filterCategory: FilterCategory) {
        onCategorySelected(filterCategory.getName())
    }

    /**
     * The title and both adapters are set up before the arguments are read, and filterType is
     * assigned here so later adapter calls can use it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        updateTitle()
        setupCategoriesRecyclerView()
        setupSuggestedRecyclerView()

        filterType = arguments?.getParcelable<SearchTab>("arg_tab")?.toSection()?.sectionName.toString()

        // The as? check covers only List, not its element type. An empty list is skipped, which
        // leaves selectedFilters untouched.
        arguments?.getSerializable("arg_selected_ingredients")?.let {
            @Suppress("UNCHECKED_CAST")
            it as? List<Filter>
        }?.takeIf { filter ->
            filter.isNotEmpty()
        }?.let {
            selectedFilters.clear()
            selectedFilters.addAll(it)
        }
    }
    /**
     * Clears the container and inflates one item per filter; an empty list leaves it empty.
     */
    private fun populateMySelection(selectedIngredients: List<Filter>) {
        val inflater = LayoutInflater.from(context)
        my_filters.removeAllViews()
        selectedIngredients.forEach { filter ->
            val selectedView = inflater.inflate(R.layout.item_my_selection, my_filters, false)
            // The view holder gets this fragment as its listener, so its callbacks reach
            // onFilterSelected and onFilterDeselected.
            MySelectionViewHolder(selectedView, this).bind(MySelectionAdapterItem(filter))
            my_filters.addView(selectedView)
        }
    }

    /**
     * Both the label and the list are hidden when the adapter reports zero suggestions, and both
     * are shown otherwise.
     */
    private fun updateSuggestedVisibility() {
        if(suggestedAdapter.assistCount.isZero()) {
            tvSuggested.visibility = View.GONE
            rvSuggestedFilters.visibility = View.GONE
        }else {
            tvSuggested.visibility = View.VISIBLE
            rvSuggestedFilters.visibility = View.VISIBLE
        }
    }

    private fun updateTitle() {
        // A null or unlisted tab falls back to the generic "filters" title. If the parent is not a
        // FilterHostFragment, no title is set.
        @StringRes val titleRes = when (
            arguments?.getParcelable<SearchTab>("arg_tab")
        ) {
            SearchTab.TopResultsTab -> R.string.filter_title_top_results
            SearchTab.ClassesTab -> R.string.filter_title_classes
            SearchTab.RecipesTab -> R.string.filter_title_recipes
            SearchTab.EpisodesTab -> R.string.filter_title_episodes
            SearchTab.MealPlansTab -> R.string.filter_meal_plans
            else -> R.string.filters
        }
        (parentFragment as? FilterHostFragment)?.setHeaderTitle(getString(titleRes))
    }

    private fun setupCategoriesRecyclerView() {
        val bottomMarginDecorationResId = R.dimen.space_84
        // Adds a bottom margin of the space_84 dimension, in pixels, through
        // BottomMarginDecorator.
        val bottomMarginDecorator = BottomMarginDecorator(
            resources.getDimensionPixelOffset(bottomMarginDecorationResId)
        )
        rvCategories.apply {
            disableChangeAnimations()
            setHasFixedSize(true)
            addItemDecoration(bottomMarginDecorator)
            layoutManager = LinearLayoutManager(this@SearchFiltersCategoryFragment.context)
            adapter = CategoryAdapter(this@SearchFiltersCategoryFragment)
        }
    }

    private fun setupSuggestedRecyclerView() {
        val horizontalSpaceDecorator = HorizontalMarginDecorator(
            resources.getDimensionPixelOffset(R.dimen.space_5)
        )
        rvSuggestedFilters.apply {
            disableChangeAnimations()
            setHasFixedSize(true)
            addItemDecoration(horizontalSpaceDecorator)
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            // Tapping a suggestion hands the SuggestedFilters item to selectSuggestedFilters.
            adapter = SuggestedFilterAdapter{
                selectSuggestedFilters(it)
            }
        }
    }

    private fun beginSuggestedTransition() {
        // A new transition is built on each call and started on filterScrollView. Its listener
        // removes itself when the transition ends and then asks the scroll view for a new layout.
        androidx.transition.AutoTransition().apply {
            // Excluding the suggestion list keeps its items out of the animation.
            excludeTarget(rvSuggestedFilters, true)
            setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            // 0 is TransitionSet.ORDERING_TOGETHER, so fades and bounds changes run at the same
            // time instead of in AutoTransition's default sequence.
            setOrdering(0)
            setInterpolator(AccelerateDecelerateInterpolator())
            addListener(
                object : androidx.transition.Transition.TransitionListener {
                    override fun onTransitionStart(transition: androidx.transition.Transition) = Unit
                    override fun onTransitionCancel(transition: androidx.transition.Transition) = Unit
                    override fun onTransitionPause(transition: androidx.transition.Transition) = Unit
                    override fun onTransitionResume(transition: androidx.transition.Transition) = Unit
                    override fun onTransitionEnd(transition: androidx.transition.Transition) {
                        transition.removeListener(this)
                        // The safe call skips the layout request if the scroll view is no longer
                        // available.
                        filterScrollView?.requestLayout()
                    }
                }
            )
        }.also { transitionSet ->
            androidx.transition.TransitionManager.beginDelayedTransition(filterScrollView, transitionSet)
        }
    }
    /**
     * Merges the local selection with FilterStore's filters, toggles the selection area, rebuilds
     * its chips and then rechecks the suggestion row.
     */
    private fun refreshSelections() {
        val selections = viewModel.combineSelectedIngredients(
            selectedIngredients = selectedFilters,
            subIngredientsFromFilters = FilterStore.getFilters()
        )
        setSelectionVisible(selections.isNotEmpty())
        populateMySelection(selections)
        updateSuggestedVisibility()
    }

    private fun showSuggested() {
        tvSuggested.visibility = View.VISIBLE
        rvSuggestedFilters.visibility = View.VISIBLE
    }

    private fun selectSuggestedFilters(suggestedFilter: SuggestedFilters) {
        viewModel.setSuggestedFilters(suggestedFilter)
        // Turns the suggestion into a Filter from its id and name, with 0 as the third argument,
        // and adds it to the view model. The suggestion is then removed from the adapter's list
        // for filterType.
        val theIngredient = Filter(suggestedFilter.id,suggestedFilter.name, 0)
        viewModel.addFilter(theIngredient)
        suggestedAdapter.removeItem(filterType, suggestedFilter)
        updateSuggestedVisibility()
    }

    private fun setSelectionVisible(shouldSet: Boolean) {
        val visibility = if (shouldSet) View.VISIBLE else View.GONE
        // beginDelayedTransition records the current layout, so it must run before the visibility
        // changes below for them to animate.
        beginSuggestedTransition()
        my_filters.visibility = visibility
        tvMySelection.visibility = visibility
        selected_filters_decorative_divider.visibility = visibility
    }

    private fun onCategorySelected(category: String) {
        (parentFragment as? FilterHostFragment)?.openSpecialCategory(category)
    }

    /**
     * The parameter shadows the selectedFilters field. For example, a set with ids {3, 7}
     * highlights categories 3 and 7 and hides suggestions 3 and 7.
     */
    private fun onSelectedFiltersChanged(selectedFilters: Set<Filter>) {
        // An empty set also clears FilterStore and resets the selected and hidden ids to null. The
        // lines after this block then still pass empty sets.
        if(selectedFilters.isEmpty()) {
            FilterStore.clearFilters()
            categoriesAdapter.setSelectedIds(null)
            suggestedAdapter.setHiddenIds(filterType, null)
        }
        categoriesAdapter.setHighlightedIds(selectedFilters.map { it.id }.toSet())
        suggestedAdapter.setHiddenIds(filterType, selectedFilters.map { it.id }.toSet())
        refreshSelections()
    }

    private fun onFiltersRemoved(removedFilters: Set<Filter>) {
        // Each filter from savedFilterSet is recorded as recent for filterType.
        removedFilters.forEach { filter ->
            suggestedAdapter.recordRecent(filterType,filter)
        }
    }

    fun onSearchResult(searchResponse: SearchResponse) {

    }

    private fun onCategoriesLoaded(searchResponse: SearchResponse) {
        // Collects filter ids from every category into one set; a null category list gives an
        // empty set. For example, categories {1, 2} and {2, 5} give {1, 2, 5}.
        val selectedCategories = searchResponse.filterCategories.orEmpty().flatMap { filterCategory ->
            filterCategory.getFilters().map(Filter::id)
        }.toSet()
        categoriesAdapter.setSelectedIds(selectedCategories)
    }

    private fun onFilterCategoriesLoaded(searchResponse: SearchResponse) {
        // Loads the categories and the suggestion history for filterType, then shows the row if it
        // has any suggestions.
        categoriesAdapter.setCategories(searchResponse.filterCategories.orEmpty())
        suggestedAdapter.loadHistory(filterType)
        if(suggestedAdapter.assistCount>0) showSuggested()
        refreshSelections()
    }

    override fun bindViewModel(viewModel: FilterViewModel) {
        // The fragment itself is the lifecycle owner for all four observers.
        viewModel.selectedFilterSet.observe(this) { selectedFilters ->
            onSelectedFiltersChanged(selectedFilters)
        }
        viewModel.savedFilterSet.observe(this) { savedFilters ->
            onFiltersRemoved(savedFilters)
        }
        viewModel.searchResults.observe(this) { searchResults ->
            onCategoriesLoaded(searchResults)
        }
        viewModel.searchResponse.observe(this) { searchResults ->
            onFilterCategoriesLoaded(searchResults)
        }
    }

    companion object {

        val TAG: String = SearchFiltersCategoryFragment::class.java.simpleName

        /**
         * A null tab is stored as a null parcelable, and the selection is stored only when it is
         * non-empty. The list must be Serializable at runtime, or the cast throws.
         */
        fun newInstance(tab: SearchTab?, selectedIngredients:List<Filter>?) =
            SearchFiltersCategoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_tab", tab)
                    if(!selectedIngredients.isNullOrEmpty())putSerializable("arg_selected_ingredients",selectedIngredients as Serializable)
                }
            }
    }
}
