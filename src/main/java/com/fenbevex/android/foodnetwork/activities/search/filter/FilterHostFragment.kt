/*
 * Hosts a bottom sheet whose child fragment manager stacks filter pages over a root category page,
 * and relays the shared view model's results to whoever opened it. The factories put the tab,
 * link, query and filters into the arguments and set the callbacks as plain fields. bindViewModel
 * then starts either a link search or a tab search from those arguments. Each new response updates
 * the count on the show results button, and that button passes the selection and the last response
 * to the listener before dismissing. setCategoryData may be called before or after the view
 * exists.
 */
package com.fenbevex.android.foodnetwork.activities.search.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.activities.search.filter.extra.FilterDetailFragment
import com.fenbevex.android.foodnetwork.activities.search.filter.extra.SearchFiltersCategoryFragment
import com.fenbevex.android.foodnetwork.activities.search.filter.extra.SelectedFiltersFragment
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SearchActionListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SuggestedFiltersListener
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.viewmodels.FragmentViewModelOwner
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseBottomSheetDialogFragment
import java.io.Serializable

/**
 * The filter sheet of search, search index and meal plan lists. It owns the [FilterViewModel]
 * that its pages (categories, one category's filters, a category's selections) share as their
 * parent fragment. Each change of the selection runs the search again (on the sheet's tab from
 * the config, or on the given link); "show results" hands the selection and the latest response
 * to the listener and closes the sheet.
 */
class FilterHostFragment : BaseBottomSheetDialogFragment<FilterViewModel>(
    FilterViewModel::class,
    FragmentViewModelOwner.SELF
) {

    /**
     * Only the factory methods set these callbacks, and they are not kept in the arguments, so a
     * sheet recreated from its arguments alone starts with them null.
     */
    private var sectionFilterListener: SearchActionListener? = null
    private var suggestedFiltersListener: SuggestedFiltersListener? = null
    private var selectFiltersSection: (() -> Unit)? = null

    /** Set by the opener before the sheet is shown; handed to the view model when it binds. */
    private var categoryResponse: SearchResponse? = null
    private var totalResults: Int = 0
    private var latestResponse: SearchResponse? = null

    /**
     * Resolved on each use: first the listener given to the factory, then the parent fragment,
     * then the activity, whichever implements SearchActionListener. When none does it is null, and
     * the clear and show results actions then tell nobody.
     */
    private val actionListener: SearchActionListener?
        get() = sectionFilterListener
            ?: parentFragment as? SearchActionListener
            ?: activity as? SearchActionListener

    /**
     * Before the view exists this only stores the response, and bindViewModel hands
     * categoryResponse to the view model later. Once the view exists the response goes to the view
     * model at once and the button count is refreshed.
     */
    fun setCategoryData(searchResponse: SearchResponse, totalResults: Int) {
        categoryResponse = searchResponse
        // Seeding latestResponse lets show results work before the view model's first search
        // result arrives.
        latestResponse = searchResponse
        this.totalResults = totalResults
        if (view != null) {
            viewModel.setSearchResponse(searchResponse)
            updateResultsButton()
        }
    }

    /**
     * Same effect as setCategoryData: both store the response and the count.
     */
    fun setSearchResults(searchResponse: SearchResponse, totalResults: Int) =
        setCategoryData(searchResponse, totalResults)

    fun setHeaderTitle(title: String) {
        view?.findViewById<TextView>(R.id.filterHostTitle)?.text = title
    }

    /**
     * The selections of one category.
     */
    fun openCategory(categoryName: String) =
        showPage(SelectedFiltersFragment.newInstance(categoryName), SelectedFiltersFragment.tag)

    /**
     * The filters of one category.
     */
    fun openSpecialCategory(categoryName: String) =
        showPage(FilterDetailFragment.newInstance(categoryName), FilterDetailFragment.getClassName())

    /**
     * Each page goes on the back stack under its tag, so the back arrow's popBackStack returns to
     * the page below and the arrow shows while any page is stacked.
     */
    private fun showPage(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction()
            .replace(R.id.filterHostContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_filter_host, container, false)

    override fun setupView(savedInstanceState: Bundle?, behavior: BottomSheetBehavior<View>?) {
        val root = requireView()
        root.findViewById<ImageView>(R.id.filterHostBack).setOnClickListener {
            childFragmentManager.popBackStack()
        }
        root.findViewById<TextView>(R.id.filterHostClear).setOnClickListener {
            viewModel.clearSelectedFilters()
            actionListener?.onSearchCleared()
        }
        root.findViewById<Button>(R.id.filterHostShowResults).setOnClickListener { showResults() }
        // Keeps the back arrow in step with the stack depth after every push and pop.
        childFragmentManager.addOnBackStackChangedListener { updateBackButton() }
        // The root page is added only when the container is empty, so restored child fragments
        // keep their page and no second root page is stacked. The root page is not put on the back
        // stack, so it can't be popped.
        if (childFragmentManager.findFragmentById(R.id.filterHostContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.filterHostContainer,
                    SearchFiltersCategoryFragment.newInstance(tab, suggestions),
                    SearchFiltersCategoryFragment.TAG
                )
                .commit()
        }
        updateBackButton()
        updateResultsButton()
    }

    override fun bindViewModel(viewModel: FilterViewModel) {
        // Applies a response that setCategoryData stored before the view existed.
        categoryResponse?.let { viewModel.setSearchResponse(it) }
        viewModel.setInitialFilters(suggestions.orEmpty())
        val link = arguments?.getString(ARG_LINK)
        // A link, when present, wins over the tab; with neither, the search runs on TopResultsTab.
        if (link != null) {
            viewModel.observeSearchLink(link, query, stickyFilters, selectedFilters, false)
        } else {
            viewModel.observeLandingSearchTab(tab ?: SearchTab.TopResultsTab, query, selectedFilters, false)
        }
        viewModel.searchResults.observe(this) { response ->
            latestResponse = response
            // The count is the sum over all result groups: groups of 12 and 3 give 15 on the
            // button.
            totalResults = response.results.sumOf { it.totalCount }
            updateResultsButton()
        }
        // The button can't be tapped while a search is loading; a null loading value counts as not
        // loading.
        viewModel.searchLoadingState.observe(this) { loading ->
            view?.findViewById<Button>(R.id.filterHostShowResults)?.isEnabled = loading != true
        }
        viewModel.suggestedFilters.observe(this) { suggestedFiltersListener?.onSuggestedFilters(it) }
    }

    private fun showResults() {
        // With no response yet the tap does nothing and the sheet stays open.
        val response = latestResponse ?: return
        // The selection is saved before the listener is told, and the section callback runs before
        // the sheet is dismissed.
        viewModel.saveSelectedFilters()
        actionListener?.onFiltersSearched(viewModel.selectedFilterSet.value.orEmpty(), response)
        selectFiltersSection?.invoke()
        dismiss()
    }

    private fun updateBackButton() {
        view?.findViewById<ImageView>(R.id.filterHostBack)?.visibility =
            if (childFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
    }

    private fun updateResultsButton() {
        // totalResults is both the plural quantity and the format argument, so 1 picks the
        // singular text and 15 the plural.
        view?.findViewById<Button>(R.id.filterHostShowResults)?.text =
            resources.getQuantityString(R.plurals.filter_host_show_results, totalResults, totalResults)
    }

    /**
     * These getters read the arguments on each access. A missing key, or a value of another type,
     * gives null, or an empty set for the two set getters.
     */
    private val tab: SearchTab? get() = arguments?.getParcelable(ARG_TAB)
    private val query: String? get() = arguments?.getString(ARG_QUERY)

    @Suppress("UNCHECKED_CAST")
    private val suggestions: List<Filter>?
        get() = arguments?.getSerializable(ARG_SUGGESTIONS) as? List<Filter>

    @Suppress("UNCHECKED_CAST")
    private val selectedFilters: Set<Filter>
        get() = (arguments?.getSerializable(ARG_SELECTED) as? Set<Filter>).orEmpty()

    @Suppress("UNCHECKED_CAST")
    private val stickyFilters: Set<String>
        get() = (arguments?.getSerializable(ARG_STICKY) as? Set<String>).orEmpty()

    /**
     * The ways to open the sheet: on a search tab (its URL comes from the config) or on a search
     * link with sticky filters.
     */
    object FACTORY {
        val tag: String = FilterHostFragment::class.java.simpleName
        val sheetTag: String get() = tag

        // newLinkSheet and createForTopic fill the link argument, so bindViewModel observes the
        // link; newLandingSheet and createForMealPlans fill only the tab.
        fun newLinkSheet(
            url: String,
            stickyIds: Set<String>,
            selectedFilters: Set<Filter>,
            query: String?
        ): BottomSheetDialogFragment = create(null, url, stickyIds, selectedFilters, query, null, null, null, null)

        fun newLandingSheet(section: SearchTab, selectedFilters: Set<Filter>): BottomSheetDialogFragment =
            create(section, null, null, selectedFilters, null, null, null, null, null)

        fun createForMealPlans(
            tab: SearchTab,
            selectedFilters: Set<Filter>,
            listener: SearchActionListener
        ): BottomSheetDialogFragment = create(tab, null, null, selectedFilters, null, null, listener, null, null)

        fun createForTopic(
            topicUrl: String,
            stickyFilters: Set<String>,
            selectedFilters: Set<Filter>,
            query: String?,
            listener: SearchActionListener
        ): BottomSheetDialogFragment =
            create(null, topicUrl, stickyFilters, selectedFilters, query, null, listener, null, null)

        // Every factory ends here. Sets and lists are copied into HashSet and ArrayList so that
        // putSerializable gets Serializable values. Null sticky filters are stored as an empty
        // set, while null suggestions leave their key out, which the suggestions getter reads as
        // null.
        internal fun create(
            tab: SearchTab?,
            link: String?,
            stickyFilters: Set<String>?,
            selectedFilters: Set<Filter>,
            query: String?,
            suggestions: List<Filter>?,
            listener: SearchActionListener?,
            suggestedListener: SuggestedFiltersListener?,
            selectSection: (() -> Unit)?
        ): BottomSheetDialogFragment = FilterHostFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_TAB, tab)
                putString(ARG_LINK, link)
                putString(ARG_QUERY, query)
                putSerializable(ARG_STICKY, HashSet(stickyFilters.orEmpty()))
                putSerializable(ARG_SELECTED, HashSet(selectedFilters))
                suggestions?.let { putSerializable(ARG_SUGGESTIONS, ArrayList(it) as Serializable) }
            }
            sectionFilterListener = listener
            suggestedFiltersListener = suggestedListener
            selectFiltersSection = selectSection
        }
    }

    companion object {
        private const val ARG_TAB = "arg_tab"
        private const val ARG_LINK = "arg_link"
        private const val ARG_QUERY = "arg_query"
        private const val ARG_STICKY = "arg_sticky_filters"
        private const val ARG_SELECTED = "arg_selected_filters"
        private const val ARG_SUGGESTIONS = "arg_suggestions"

        /**
         * Same value as FACTORY.tag and FACTORY.sheetTag: the class's simple name.
         */
        val TAG: String get() = FACTORY.tag

        /**
         * The search screens' sheet: [selectFiltersSection] brings the tab of the filtered section
         * forward once the results are shown.
         */
        fun newInstance(
            activeTab: SearchTab?,
            searchQuery: String?,
            activeFilters: Set<Filter>,
            searchSuggestions: List<Filter>,
            sectionFilterListener: SearchActionListener,
            suggestedFiltersListener: SuggestedFiltersListener,
            selectFiltersSection: () -> Unit
        ): BottomSheetDialogFragment = FACTORY.create(
            activeTab, null, null, activeFilters, searchQuery, searchSuggestions,
            sectionFilterListener, suggestedFiltersListener, selectFiltersSection
        )
    }
}
