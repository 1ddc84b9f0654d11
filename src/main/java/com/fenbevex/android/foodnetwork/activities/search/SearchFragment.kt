/*
 * Runs the search screen: a pager of result tabs (top results, classes, recipes, meal plans,
 * episodes), each backed by a presenter on the view model. Every tab's results LiveData feeds one
 * shared observer path that selects the right tab, shows the pager or the "no results" text, and
 * refreshes the filter icon tint and badge. A filter sheet can be opened from the filter icon or
 * from a keyword picked inside a child tab. The sheet calls back into onFiltersSearched, which
 * uses currentTabName to route the chosen filters to the matching presenter. The page-change
 * listener is registered in onResume and removed in onPause, and newInstance packs the query, tab,
 * ingredients and detail flag into the arguments.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.LandingDestination
import com.fenbevex.android.foodnetwork.activities.search.base.SearchableFragment
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterHostFragment
import com.fenbevex.android.foodnetwork.adapters.search.SearchTabsAdapter
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SearchActionListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.KeywordListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SuggestedFiltersListener
import com.fenbevex.android.foodnetwork.fragments.search.tabs.ClassSearchFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.MealPlanSearchFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.SearchEpisodesFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.TabRecipesFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.TabResultsFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.TabSearchFragment
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import kotlinx.android.synthetic.main.activity_search.*
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SearchFragment :
    SearchableFragment<SearchViewModel>(
        viewModelClass = SearchViewModel::class,
        layout = R.layout.activity_search
    ),
    SearchActionListener, SuggestedFiltersListener {

    /**
     * Assigned in initViews and null before that; refreshFilterIndicators skips the badge while it
     * is null.
     */
    private var badgeView: TextView? = null
    private var filterIcon: AppCompatImageView? = null
    /**
     * Read from arguments in initViews. It keeps only the ingredients that survive applied
     * filters, and its shouldCloseIngredientSearch value decides where navigateBack goes.
     */
    private var ingredientsBundle: IngredientsBundle? = null
    /**
     * Set only by newInstance, directly on the new instance, and never read back from arguments,
     * so a recreated fragment starts with null. The keyword listener clears it. While it is
     * non-null, syncSelectedTab always returns the pager to it.
     */
    private var selectedTab: SearchTab? = null
    /**
     * Gates search analytics. It is set true on every submitted query and becomes false once
     * trackSearchAnalytics reports success.
     */
    private var firstLoad = true

    /**
     * Section name used to route filter results and suggested filters. It stays empty until a
     * keyword is selected or the sheet is reopened after recreation. An empty name falls into the
     * logging-only branch of onFiltersSearched.
     */
    private var currentTabName: String = ""

    /**
     * Lazy, so arguments are read on first access rather than at construction, when they are not
     * yet attached. The optional EXTRA_TAB becomes a Koin parameter for building the view model.
     */
    private val viewModelParams by lazy {
        parametersOf(
            arguments?.getParcelable<SearchTab>("EXTRA_TAB")
        )
    }

    /**
     * A separate observer is created for each of the five tab LiveData streams, but all run the
     * same steps. Any tab's update re-syncs the selected tab and the indicators, not only that
     * tab's own view.
     */
    private fun createResultsObserver(): Observer<SearchResultsState> {
        return Observer {
            syncSelectedTab()
            refreshFilterIndicators()
            showResultTabs(it)
            // Analytics are tracked only once per submitted search
            if (firstLoad) {
                // While trackSearchAnalytics returns false, firstLoad stays true, so the next
                // results update tries again. Sponsored content is requested on every update until
                // tracking succeeds.
                firstLoad = !viewModel.trackSearchAnalytics()
                viewModel.loadVastSponsoredContent()
            }
        }
    }

    /**
     * Maps a section name to its presenter's active filters. Both meal-plan section names share
     * mealPlansTab, and any other name, including an empty one, falls back to allTab.
     */
    private fun getFiltersForSection(section: String): Set<Filter> {
        return when (section) {
            SearchSection.RecipesSection.sectionName -> viewModel.recipesTab.getActiveFilters()
            SearchSection.ClassesSection.sectionName -> viewModel.classesTab.getActiveFilters()
            SearchSection.EpisodesSection.sectionName -> viewModel.showsTab.getActiveFilters()
            SearchSection.MealPlansListSection.sectionName -> viewModel.mealPlansTab.getActiveFilters()
            SearchSection.MealPlansSection.sectionName -> viewModel.mealPlansTab.getActiveFilters()
            else -> viewModel.allTab.getActiveFilters()
        }
    }

    /**
     * Reached from the filter sheet, which receives this fragment as its sectionFilterListener.
     * Ingredients are trimmed to the chosen filters and the view model applies them before the
     * matching presenter gets the filters and response.
     */
    override fun onFiltersSearched(activeFilters: Set<Filter>, searchResponse: SearchResponse) {
        ingredientsBundle?.retainIngredients(activeFilters)
        viewModel.applySearchFilters()
        when (currentTabName) {
            SearchSection.RecipesSection.sectionName -> {
                applyFiltersToTab(
                    activeFilters,
                    viewModel.recipesTab,
                    searchResponse
                )
            }
            SearchSection.ClassesSection.sectionName -> {
                applyFiltersToTab(
                    activeFilters,
                    viewModel.classesTab,
                    searchResponse
                )
            }
            SearchSection.EpisodesSection.sectionName -> {
                applyFiltersToTab(
                    activeFilters,
                    viewModel.showsTab,
                    searchResponse
                )
            }
            SearchSection.MealPlansListSection.sectionName -> {
                applyFiltersToTab(
                    activeFilters,
                    viewModel.mealPlansTab,
                    searchResponse
                )
            }
            SearchSection.MealPlansSection.sectionName -> {
                applyFiltersToTab(
                    activeFilters,
                    viewModel.mealPlansTab,
                    searchResponse
                )
            }
            else -> Timber.d("Tab Name is empty," +
                    " can't navigate with empty name provided")
        }
    }

    /**
     * Runs on a filter-icon tap, but opens the sheet only when the view model reports applied
     * filters; otherwise the tap does nothing. The sheet is scoped to allTab's active tab and
     * query, and currentTabName is left unchanged on this path.
     */
    private fun openFilterSheet() {
        if (viewModel.hasAppliedFilters()) {
            val activeTabPresenter = viewModel.allTab
            val activeTab = activeTabPresenter.getActiveTab()
            val query = activeTabPresenter.resultsStateLiveData.value?.query.orEmpty()
            openFilterSheetFragment(activeTab,
                query,
                activeTabPresenter.getActiveFilters(),
                activeTabPresenter.searchSuggestions, activeTab.toSection().sectionName
            )
            // Runs right after the sheet is shown, so the view model's filters and counts are
            // refreshed while the sheet is open.
            viewModel.refreshFilters()
            viewModel.updateAllResultCount()
        }
    }

    /**
     * Builds the sheet first, then looks up the presenter for the given section. If that section
     * matches none of the listed names, or its presenter has no response or no results yet, the
     * method returns before show and no sheet appears.
     */
    private fun openFilterSheetFragment(
        activeTab: SearchTab,
        query: String,
        activeFilters: Set<Filter>,
        searchSuggestions: List<Filter>,
        currentTabName: String
    ) {
        val sheetFragment = FilterHostFragment.newInstance(
            activeTab = activeTab,
            searchQuery = query,
            activeFilters = activeFilters,
            searchSuggestions = searchSuggestions,
            sectionFilterListener = this,
            suggestedFiltersListener = this,
            selectFiltersSection = {
                selectTabByName(currentTabName)
            }
        )
        val currentPresenter = when (currentTabName) {
            SearchSection.RecipesSection.sectionName -> viewModel.recipesTab
            SearchSection.ClassesSection.sectionName -> viewModel.classesTab
            SearchSection.EpisodesSection.sectionName -> viewModel.showsTab
            SearchSection.MealPlansListSection.sectionName -> viewModel.mealPlansTab
            SearchSection.MealPlansSection.sectionName -> viewModel.mealPlansTab
            else -> null
        }
        val responseValue = currentPresenter?.searchResponseLiveData?.value ?: return
        val results = currentPresenter.resultsStateLiveData.value?.response?.results ?: return
        // Adds up totalCount over all result groups; for example, groups of 12 and 3 give 15.
        val totalResults = results.sumOf { it.totalCount }
        if (sheetFragment is FilterHostFragment) {
            sheetFragment.setSearchResults(
                responseValue,
                totalResults
            )
        }
        // Shown on parentFragmentManager under TAG. After recreation, initViews looks for it as
        // the last fragment in that manager.
        sheetFragment.show(parentFragmentManager, FilterHostFragment.TAG)
    }

    /**
     * Priority order: the tab from newInstance, then allTab's active tab, then top results.
     * Because this runs on every results update, a non-null selectedTab moves the pager back to it
     * each time.
     */
    private fun syncSelectedTab() {
        val updatedSelectedTab = viewModel.allTab.getActiveTab()
        when {
            selectedTab != null -> selectTab(selectedTab!!)
            updatedSelectedTab != null -> selectTab(updatedSelectedTab)
            else -> selectTab(SearchTab.TopResultsTab)
        }
    }

    /**
     * Records the tab in the view model, then compares each pager title with the tab's localized
     * label. The matching index becomes current. The loop does not break, so the last match wins,
     * and if nothing matches the pager stays where it is.
     */
    private fun selectTab(searchTabName: SearchTab) {
        viewModel.addSearchTab(searchTabName)
        viewPager.adapter?.let {
            val count = it.count
            for (index in 0 until count) {
                val pagerTitle = it.getPageTitle(index)
                if (pagerTitle == searchTabName.getLabel(requireContext())) {
                    viewPager.currentItem = index
                }
            }
        }
    }

    /**
     * Same scan as selectTab, but first turns a section name into a tab through
     * SearchSection.findByName.
     */
    private fun selectTabByName(sectionName: String) {
        val searchTabName = SearchSection.findByName(sectionName).toTab()
        viewModel.addSearchTab(searchTabName)
        viewPager.adapter?.let {
            val count = it.count
            for (index in 0 until count) {
                val pagerTitle = it.getPageTitle(index)
                if (pagerTitle == searchTabName.getLabel(requireContext())) {
                    viewPager.currentItem = index
                }
            }
        }
    }

    private fun applyFiltersToTab(
        searchFilters: Set<Filter>,
        presenter: SearchPresenter,
        searchResponse: SearchResponse
    ) {
        presenter.applyFilters(searchFilters, searchResponse)
    }

    private fun setupActionBar() {
        setupActionBarWith(toolbar) {
            setBackArrowNoBg()
        }
    }

    /**
     * Tab factories run only when the adapter needs a fragment. Top results gets the detail flag
     * so it can adjust itself when opened from a recipe detail screen.
     */
    private fun setupTabLayout() {
        val tabs = mutableListOf(
            SearchTabsAdapter.SearchTabEntry(
                SearchTab.TopResultsTab, {
                    val arguments = arguments
                    val topResultsTabFragment = TabResultsFragment.newInstance(
                        arguments?.getBoolean("EXTRA_RECIPE_DETAIL_FLAG") ?: false
                    )
                    topResultsTabFragment
                }
            ),
            SearchTabsAdapter.SearchTabEntry(
                SearchTab.ClassesTab, {
                    val classSearchFragment = ClassSearchFragment.create()
                    classSearchFragment
                }
            ),
            SearchTabsAdapter.SearchTabEntry(
                SearchTab.RecipesTab, {
                    val recipeSearchFragment = TabRecipesFragment.create()
                    recipeSearchFragment
                }
            ),
            SearchTabsAdapter.SearchTabEntry(
                SearchTab.MealPlansTab, {
                    val mealPlanSearchFragment = MealPlanSearchFragment.create()
                    mealPlanSearchFragment
                }
            ),
            SearchTabsAdapter.SearchTabEntry(
                SearchTab.EpisodesTab, {
                    val searchEpisodeFragment = SearchEpisodesFragment.newInstance()
                    searchEpisodeFragment
                }
            )
        )
        if (arguments?.getBoolean("EXTRA_RECIPE_DETAIL_FLAG") == true) {
            // Index 3 is the meal-plans entry in the list above. Reordering the entries would make
            // this remove a different tab.
            tabs.removeAt(3)
        }
        // Uses childFragmentManager so the tab fragments are children of this fragment, which is
        // what lets onAttachFragment wire their listeners.
        viewPager.adapter = SearchTabsAdapter(childFragmentManager, tabs, requireContext())
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Only top results' searching state drives this. When loading ends and no results update has
     * made the pager visible, the no-results text is shown instead.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            loadingView.visibility = View.VISIBLE
            tabLayout.visibility = View.GONE
            viewPager.visibility = View.GONE
            tvNoResultsAtAnyTab.visibility = View.GONE
        } else if (viewPager.visibility != View.VISIBLE) {
            // Loading finished without any tab content becoming visible
            showNoResultsMessage()
        }
    }

    /**
     * For nutritional input, the search and filters are kept. The cleared flag is reset in both
     * cases.
     */
    override fun onSearchCleared() {
        if (!viewModel.isNutritionalInput()) {
            viewModel.stopNonNutritionalSearch()
            viewModel.resetFilters()
        }
        viewModel.isSearchCleared = false
    }

    /**
     * The query is inserted into a string resource and parsed as legacy HTML, so markup in the
     * resource is rendered.
     */
    private fun showNoResultsMessage() {
        val noResultsMessage = getString(R.string.no_search_results_across_all_tabs_text, viewModel.searchQuery)
        tvNoResultsAtAnyTab.text = HtmlCompat.fromHtml(
            noResultsMessage,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        tvNoResultsAtAnyTab.apply {
            visibility = View.VISIBLE
        }
    }

    override fun getViewModelParameters() = viewModelParams

    /**
     * Hides the loader on every update, but shows the tabs only for a non-null, non-empty result
     * list. Nothing here hides the tabs again.
     */
    private fun showResultTabs(searchResultsState: SearchResultsState) {
        loadingView.visibility = View.GONE
        searchResultsState.results?.apply {
            if (isNotEmpty()) {
                tabLayout.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
            }
        }
    }

    /**
     * All five presenters are observed with this fragment as the lifecycle owner, so updates stop
     * when it is destroyed. A change in the result count refreshes only the badge and icon.
     */
    override fun bindViewModel(viewModel: SearchViewModel) {
        viewModel.topResultsTab.run {
            searchingLiveData.observe(this@SearchFragment, { isLoading ->
                setLoadingState(isLoading)
            })
            resultsStateLiveData.observe(this@SearchFragment, createResultsObserver())
        }

        viewModel.classesTab.resultsStateLiveData.observe(this@SearchFragment, createResultsObserver())

        viewModel.recipesTab.resultsStateLiveData.observe(this@SearchFragment, createResultsObserver())

        viewModel.mealPlansTab.resultsStateLiveData.observe(this@SearchFragment, createResultsObserver())

        viewModel.showsTab.resultsStateLiveData.observe(this@SearchFragment, createResultsObserver())

        viewModel.searchResultCount.observe(this@SearchFragment, {
            refreshFilterIndicators()
        })
    }

    override fun onResume() {
        super.onResume()
        // Paired with removal in onPause, so page selections are handled only while the fragment
        // is resumed.
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * The two type checks are independent, so a child matching both types receives all three
     * settings. The section listener lets top results jump to a tab, and the filter listener lets
     * a tab open the filter sheet.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        if (childFragment is TabResultsFragment) {
            childFragment.setSearchItemListener(sectionListener)
            childFragment.setTopResultsListener(filterListener)
        }
        if (childFragment is TabSearchFragment) {
            childFragment.setFilterListener(filterListener)
            childFragment.useCompactLayout = true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onOptionsItemSelected to receive the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun getSearchView(): SearchView {
        return searchView
    }

    /**
     * The tab adapter must exist before any selectTab call can find titles. The initial search
     * runs only on fresh creation, so recreation does not repeat it. setQuery with false fills the
     * search box without submitting it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setHasOptionsMenu(true)
        setupActionBar()
        setupTabLayout()

        ingredientsBundle = arguments?.getSerializable("EXTRA_INGREDIENT_FILTERS") as? IngredientsBundle

        if (savedInstanceState == null) {
            val newQuery = arguments?.getString("EXTRA_SEARCH_QUERY").orEmpty()
            viewModel.addSearch(newQuery, ingredientsBundle?.ingredients)

            if (newQuery.isNotBlank()) {
                searchView.setQuery(newQuery, false)
            }
        }
        filterIcon = ivFilter as AppCompatImageView
        badgeView = ivBadge
        ivFilter.setOnClickListener {
            openFilterSheet()
        }

        // After recreation, an open filter sheet is dismissed and reopened from the view model's
        // current state, and currentTabName is recomputed from allTab's active tab. Any exception
        // is printed and swallowed, which leaves the screen without a sheet.
        if (savedInstanceState != null) {
            try {
                val fragmentList = parentFragmentManager.fragments
                val fragment = fragmentList.lastOrNull()

                if (fragment is FilterHostFragment) {
                    fragment.dismiss()
                    val activeTabPresenter = viewModel.allTab
                    val activeTab = activeTabPresenter.getActiveTab()
                    val query = activeTabPresenter.resultsStateLiveData.value?.query.orEmpty()
                    val prevSelectedFilter = activeTabPresenter.getActiveFilters()
                    currentTabName = activeTab.toSection().sectionName
                    openFilterSheetFragment(activeTab,
                        query,
                        prevSelectedFilter,
                        activeTabPresenter.searchSuggestions, currentTabName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The previous tab is saved before the new one is recorded; in the reverse order getActiveTab
     * would already return the new tab.
     */
    private fun handlePageSelected(position: Int) {
        val adapter = viewPager.adapter
        if (adapter is SearchTabsAdapter) {
            val searchTab = adapter.getTabItem(position).searchTab
            viewModel.setPreviousSearchTab(viewModel.allTab.getActiveTab())
            viewModel.addSearchTab(searchTab)
            refreshFilterIndicators()
        }
    }

    /**
     * Ingredients are cleared before the base handler runs, and the new search is added without
     * ingredients. Setting firstLoad true lets the next results update track analytics.
     */
    override fun onQuerySubmitted(query: String) {
        viewModel.clearIngredients()
        super.onQuerySubmitted(query)
        viewModel.addSearch(query)
        ingredientsBundle?.closeIngredientSearch()
        firstLoad = true
    }

    /**
     * The icon is tinted black when filters are applied and gray otherwise. The badge shows only a
     * count above zero; a null or zero count makes it INVISIBLE, which keeps its layout space.
     */
    private fun refreshFilterIndicators() {
        filterIcon?.let { icon ->
            ImageViewCompat.setImageTintList(
                icon, ColorStateList.valueOf(
                    if (viewModel.hasAppliedFilters()) {
                        ContextCompat.getColor(requireContext(), R.color.black)
                    } else {
                        ContextCompat.getColor(requireContext(), R.color.gray)
                    }
                )
            )
        }

        badgeView?.let { badge ->
            val badgeCount = viewModel.searchResultCount.value
            if (badgeCount != null && badgeCount > 0) {
                badge.visibility = View.VISIBLE
                badge.text = badgeCount.toString()
            } else {
                badge.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Searches and filters are closed before navigating. A null bundle counts as false through
     * orFalse, so it leads to IngredientSearch with a null bundle.
     */
    fun navigateBack() {
        viewModel.unsubscribeNutritionSearches()
        viewModel.closeNonNutritionalFilters()

        if (ingredientsBundle?.shouldCloseIngredientSearch.orFalse()) {
            navigateTo(LandingDestination.SearchLanding())
        } else {
            navigateTo(LandingDestination.IngredientSearch(ingredientsBundle))
        }
    }

    override fun getContainerId(): Int {
        return R.id.placeholderSearchView
    }

    /**
     * Uses currentTabName as it stands, which is empty until a keyword has been selected.
     */
    override fun onSuggestedFilters(itemName: SuggestedFilters) {
        viewModel.resetActiveSearchTab(currentTabName, itemName)
    }

    /**
     * Only an OK result with data is read. Deep-link analytics are tracked here no matter what
     * firstLoad is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val deeplinkAnalytics = data.getParcelableExtra("analytics_link_data") as AnalyticsLinkData?
            deeplinkAnalytics?.let {
                viewModel.setDeepLinkAnalyticsData(it)
                viewModel.trackSearchAnalytics()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        viewPager.removeOnPageChangeListener(pageChangeListener)
    }

    /**
     * Lets a child report a section: the view model selects it and the pager jumps to the matching
     * tab.
     */
    private val sectionListener = object : QueryListener {

        override fun onQuerySubmitted(sectionName: String) {
            viewModel.selectSection(sectionName)
            selectTabByName(sectionName)
        }
    }

    /**
     * Opens a sheet scoped to the section's tab and that section's active filters. currentTabName
     * is updated only after opening, which still works because the sheet's lambda captured the
     * name. Clearing selectedTab lets later syncs follow allTab.
     */
    private val filterListener = object : KeywordListener {

        override fun onKeywordSelected(sectionName: String) {
            val activeTabPresenter = viewModel.allTab
            val sectionTab = SearchSection.findByName(sectionName).toTab()
            val query = activeTabPresenter.resultsStateLiveData.value?.query.orEmpty()
            openFilterSheetFragment(sectionTab,
                query,
                getFiltersForSection(sectionName),
                activeTabPresenter.searchSuggestions, sectionName)
            currentTabName = sectionName
            viewModel.refreshFilters()
            viewModel.updateAllResultCount()
            selectedTab = null
            viewModel.isNutritionalInput()
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // No-op
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // Every page selection records the tab, then asks the view model for display ads and
        // sponsored video content.
        override fun onPageSelected(position: Int) {
            handlePageSelected(position)
            viewModel.showSponsoredDisplayAdIfNeeded()
            viewModel.loadVastSponsoredContent()
        }
    }


    companion object {
        val TAG: String = SearchFragment::class.java.simpleName

        /**
         * Packs the query, optional tab, optional ingredients and detail flag into arguments. The
         * tab is also assigned straight to the instance's selectedTab. A true detail flag removes
         * the meal-plans tab and is passed on to top results.
         */
        fun newInstance(
            query: String,
            selectedTab: SearchTab? = null,
            recipeIngredients: IngredientsBundle? = null,
            detail: Boolean = false
        ): SearchFragment {
            return SearchFragment().apply fragment@{
                arguments = Bundle().apply {
                    putString("EXTRA_SEARCH_QUERY", query)
                    selectedTab?.apply {
                        putParcelable("EXTRA_TAB", this)
                        this@fragment.selectedTab = this
                    }
                    recipeIngredients?.let {
                        putSerializable("EXTRA_INGREDIENT_FILTERS", it)
                    }
                    putBoolean("EXTRA_RECIPE_DETAIL_FLAG", detail)
                }
            }
        }

    }
}
