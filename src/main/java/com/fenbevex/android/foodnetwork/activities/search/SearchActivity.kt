/*
 * Runs a tabbed search screen in which a ViewPager of four result pages (top results, classes,
 * recipes, episodes) is bound to a TabLayout, and the view model's per-tab presenters drive the
 * loading view, the page contents and the filter badge. On first creation the query and ingredient
 * filters come from the launch intent and a search starts; later searches come from submitted
 * queries. A page-change listener, attached only between onResume and onPause, moves the view
 * model's active tab and reports analytics link data carried in intent extras. Filter sheets open
 * per section, and their results go to the presenter named by currentTabName.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.widgets.LoadingView
import com.google.android.material.tabs.TabLayout
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.base.SearchableActivity
import com.fenbevex.android.foodnetwork.activities.search.filter.FilterHostFragment
import com.fenbevex.android.foodnetwork.adapters.search.SearchTabsAdapter
import com.fenbevex.android.foodnetwork.adapters.search.listeners.KeywordListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SearchActionListener
import com.fenbevex.android.foodnetwork.adapters.search.listeners.SuggestedFiltersListener
import com.fenbevex.android.foodnetwork.fragments.search.tabs.ClassSearchFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.SearchEpisodesFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.TabRecipesFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.TabResultsFragment
import com.fenbevex.android.foodnetwork.fragments.search.tabs.TabSearchFragment
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.SearchTabPresentation
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.util.setBackArrowNoBg
import com.fenbevex.android.foodnetwork.util.setupActionBarWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Passes itself twice to FilterHostFragment.newInstance, so callbacks of the listener interfaces
 * it implements come back to this activity.
 */
class SearchActivity : SearchableActivity<SearchViewModel>(SearchViewModel::class, R.layout.activity_search), SearchActionListener, SuggestedFiltersListener {

    companion object {
        /**
         * The query is always stored, even when empty. The tab and ingredient extras are only
         * added when non-null, so readers of those keys must accept their absence.
         */
        fun createIntent(
                context: Context,
                query: String,
                analyticsLinkData: AnalyticsLinkData = AnalyticsLinkData(""),
                tab: SearchTab? = null,
                bundle: IngredientsBundle? = null,
                isRecipeDetail: Boolean = false
        ): Intent = Intent(context, SearchActivity::class.java).apply {
            putExtra("EXTRA_SEARCH_QUERY", query)
            putExtra("analytics_link_data", analyticsLinkData)
            // With no tab given, the view model factory receives a null SearchTab parameter.
            tab?.let { putExtra("EXTRA_TAB", it) }
            bundle?.let { putExtra("EXTRA_INGREDIENT_FILTERS", it) }
            // Read in setupTabLayout as the first argument of TabResultsFragment.newInstance.
            putExtra("EXTRA_RECIPE_DETAIL_FLAG", isRecipeDetail)
        }

        /**
         * Search opened from the older boards and collections screens with the config's search tab:
         * this screen reads its tab configuration from the config itself, so it opens with an
         * empty query, as a fresh search.
         */
        @JvmStatic
        fun createIntent(context: Context, searchTab: SearchTabPresentation?): Intent = createIntent(context, "")

        /**
         * Another name for the two-argument createIntent, kept for callers that use it.
         */
        @JvmStatic
        fun getIntent(context: Context, searchTab: SearchTabPresentation?): Intent = createIntent(context, searchTab)
    }

    /**
     * Holds views by id for the activity's lifetime; it is filled only through findViewCached.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a view by id, remembering views that were found
    fun findViewCached(@IdRes id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            // A null lookup is not stored, so an id not found now is searched for again on the
            // next call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Created lazily by Koin on first access, with the EXTRA_TAB parcelable, or null, as its
     * parameter.
     */
    override val viewModel: SearchViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<SearchTab>("EXTRA_TAB"))
    }

    override fun getContainerId(): Int = R.id.placeholderSearchView

    /**
     * Starts true and is set true again after each submitted query; it only turns false once
     * viewModel.handleAnalyticsLink returns true, so handleSearchState retries the intent's link
     * data on every results update until then.
     */
    private var analyticsLinkPending = true
    /**
     * Section name of the last filter sheet opened through sectionListener. It stays empty until
     * one opens, and while empty onFiltersSearched only logs.
     */
    private var currentTabName = ""

    override fun getSearchView(): SearchView = findViewCached(R.id.searchView) as SearchView

    /**
     * Only allTab's searching state drives the loading view. Results from four presenters are
     * routed into handleSearchState, each with its own Observer instance.
     */
    override fun observeViewModel(viewModel: SearchViewModel) {
        with(viewModel) {
            allTab.searchingLiveData.observe(this@SearchActivity, ::handleLoading)
            allTab.resultsStateLiveData.observe(this@SearchActivity, createResultsObserver())
            ingredientTab.resultsStateLiveData.observe(this@SearchActivity, createResultsObserver())
            recipesTab.resultsStateLiveData.observe(this@SearchActivity, createResultsObserver())
            showsTab.resultsStateLiveData.observe(this@SearchActivity, createResultsObserver())
            searchResultCount.observe(this@SearchActivity, ::handleBadgeChange)
        }
    }

    /**
     * The action bar and tabs are rebuilt on every creation. The intent's search runs only on
     * first creation, not when the activity is restored from saved state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupActionBar()
        setupTabLayout()
        if (savedInstanceState == null) {
            // This is the only place the bundle is read from the intent; later it is updated or
            // returned by onQuerySubmitted, onFiltersSearched and onBackPressed.
            ingredientsBundle = intent.getSerializableExtra("EXTRA_INGREDIENT_FILTERS") as? IngredientsBundle
            val query = intent.getStringExtra("EXTRA_SEARCH_QUERY") ?: ""
            viewModel.performSearch(query, ingredientsBundle?.ingredients)
            // A blank query such as "   " is still searched but is not written into the search
            // box. The false argument fills the box without submitting a second search.
            if (query.trim().isNotEmpty()) {
                (findViewCached(R.id.searchView) as SearchView).setQuery(query, false)
            }
        }
    }

    /**
     * The intent's analytics extra is rewritten before searching, so handleSearchState later
     * reports the new link with locUrl set to the active tab's page name. A null analyticsLinkData
     * leaves the previous extra in place.
     */
    override fun onQuerySubmitted(query: String, analyticsLinkData: AnalyticsLinkData?) {
        intent.apply {
            analyticsLinkData?.copy(
                    locUrl = viewModel.getActiveTab().getPageName()
            )?.let { putExtra("analytics_link_data", it) }
        }
        super.onQuerySubmitted(query, analyticsLinkData)
        viewModel.performSearch(query)
        ingredientsBundle?.closeIngredientSearch()
        // Re-arms link reporting so the results of this new search report the updated extra.
        analyticsLinkPending = true
    }

    /**
     * Link data that a child screen returns with RESULT_OK is handed to the view model; other
     * results and a missing extra are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            data.getParcelableExtra<AnalyticsLinkData?>("analytics_link_data")?.apply {
                viewModel.handleAnalyticsLink(this)
            }
        }
    }

    /**
     * Listeners are wired as the pager's fragments attach, which also covers fragments restored by
     * the fragment manager after recreation. The checks are independent, so a fragment of both
     * types gets both setups.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is TabResultsFragment) {
            fragment.setTopResultsListener(seeAllListener)
            fragment.setSearchItemListener(sectionListener)
        }
        if (fragment is TabSearchFragment) {
            fragment.listener = sectionListener
            fragment.useCompactLayout = true
        }
    }

    /**
     * setResult runs before super so the returned intent is the one delivered when the activity
     * finishes. It carries a Back link located at the active tab's page, plus the ingredient
     * bundle when there is one.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent().also {
            it.putExtra("analytics_link_data", AnalyticsLinkData(
                    moduleName = AnalyticsConstants.ShowsDetails.Module.Back.value,
                    linkTitle = AnalyticsConstants.ShowsDetails.LinkTitle.Back.value,
                    locUrl = viewModel.getActiveTab().getPageName(),
                    linkPosition = "0"
            ))
            ingredientsBundle?.let { bundle ->
                it.putExtra("EXTRA_INGREDIENT_FILTERS", bundle)
            }
        })
        super.onBackPressed()
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so both exits return the same result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns a new Observer on each call, so every results LiveData gets its own instance.
     */
    fun createResultsObserver() = Observer(::handleSearchState)

    private fun handleLoading(isLoading: Boolean) = showLoading(isLoading)

    /**
     * The count argument is not used; updateBadge reads searchResultCount's current value itself.
     */
    private fun handleBadgeChange(numResults: Int?) = updateBadge()

    /**
     * Handles updates from every observed presenter. Tab selection runs first, then the badge and
     * visibility are refreshed for the same state.
     */
    private fun handleSearchState(resultsState: SearchResultsState) {
        selectTabForDidYouMean(resultsState)
        updateBadge()
        updateResultsVisibility(resultsState)

        if (analyticsLinkPending) {
            intent.getParcelableExtra<AnalyticsLinkData?>("analytics_link_data")?.let { linkData ->
                analyticsLinkPending = !viewModel.handleAnalyticsLink(linkData)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        (findViewCached(R.id.viewPager) as ViewPager).removeOnPageChangeListener(pageChangeListener)
    }

    override fun onResume() {
        super.onResume()
        (findViewCached(R.id.viewPager) as ViewPager).addOnPageChangeListener(pageChangeListener)
    }

    /**
     * On the first load, as reported by consumeFirstLoad, the pager moves to the view model's
     * active tab. Afterwards it only re-selects Top Results, and only when that is already active
     * and the response has no didYouMean. A didYouMean response never moves the pager here.
     */
    private fun selectTabForDidYouMean(resultsState: SearchResultsState) {
        // A null response also counts as having no didYouMean.
        val noDidYouMean = resultsState.response?.didYouMean.isNullOrEmpty()
        if (viewModel.consumeFirstLoad()) {
            selectTabForType(viewModel.getActiveTab().getSearchTab())
        } else if (noDidYouMean) {
            if (viewModel.getActiveTab().getSearchTab() == SearchTab.TopResultsTab) {
                selectTabForType(SearchTab.TopResultsTab)
            }
        }
    }

    /**
     * The view model's tab is set first, then the page whose title equals the tab's label is
     * shown. With no matching title the page stays put; the loop does not stop early, so the last
     * match wins.
     */
    private fun selectTabForType(tab: SearchTab) {
        viewModel.setActiveTabById(tab)

        val viewPager = findViewCached(R.id.viewPager) as ViewPager
        viewPager.adapter?.let { adapter ->
            for (i in 0 until adapter.count) {
                if (adapter.getPageTitle(i) == tab.getLabel(this)) {
                    (findViewCached(R.id.viewPager) as ViewPager).currentItem = i
                }
            }
        }
    }

    /**
     * Same title matching as selectTabForType, but the tab comes from
     * SearchSection.findByName(name).toTab(); it runs from the filter sheet's callback.
     */
    private fun selectTabForSection(name: String) {
        val tab = SearchSection.findByName(name).toTab()
        viewModel.setActiveTabById(tab)

        val viewPager = findViewCached(R.id.viewPager) as ViewPager
        viewPager.adapter?.let { adapter ->
            for (i in 0 until adapter.count) {
                if (adapter.getPageTitle(i) == tab.getLabel(this)) {
                    (findViewCached(R.id.viewPager) as ViewPager).currentItem = i
                }
            }
        }
    }

    /**
     * Used by seeAllListener after it has stored the see-all link extra, which the resulting
     * onPageSelected reads.
     */
    private fun selectTabForSeeAll(name: String) {
        val tab = SearchSection.findByName(name).toTab()
        viewModel.setActiveTabById(tab)

        val viewPager = findViewCached(R.id.viewPager) as ViewPager
        viewPager.adapter?.let { adapter ->
            for (i in 0 until adapter.count) {
                if (adapter.getPageTitle(i) == tab.getLabel(this)) {
                    (findViewCached(R.id.viewPager) as ViewPager).currentItem = i
                }
            }
        }
    }

    /**
     * Until this runs, filterIconView and badgeCountView are null and updateBadge skips them.
     */
    private fun setupActionBar() {
        setupActionBarWith(findViewCached(R.id.toolbar) as Toolbar) {
            setBackArrowNoBg()
        }
        filterIconView = findViewCached(R.id.ivFilter) as AppCompatImageView
        badgeCountView = findViewCached(R.id.ivBadge) as TextView
    }

    /**
     * List order fixes the page positions: Top Results is 0, then Classes, Recipes and Episodes.
     * The fragments are built lazily through the entry lambdas.
     */
    private fun setupTabLayout() {
        val entries = listOf(
                SearchTabsAdapter.SearchTabEntry(SearchTab.TopResultsTab) {
                    TabResultsFragment.newInstance(
                            intent.getBooleanExtra("EXTRA_RECIPE_DETAIL_FLAG", false), true)
                },
                SearchTabsAdapter.SearchTabEntry(SearchTab.ClassesTab) {
                    ClassSearchFragment.create()
                },
                SearchTabsAdapter.SearchTabEntry(SearchTab.RecipesTab) {
                    TabRecipesFragment.create()
                },
                SearchTabsAdapter.SearchTabEntry(SearchTab.EpisodesTab) {
                    SearchEpisodesFragment.newInstance()
                }
        )

        (findViewCached(R.id.viewPager) as ViewPager).adapter = SearchTabsAdapter(supportFragmentManager, entries, this)
        (findViewCached(R.id.tabLayout) as TabLayout).setupWithViewPager(findViewCached(R.id.viewPager) as ViewPager)
    }

    /**
     * Loading swaps the loading view with the tabs and pager. The no-results text is hidden in
     * both directions.
     */
    private fun showLoading(isLoading: Boolean) {
        (findViewCached(R.id.loadingView) as LoadingView).setVisible(isLoading)
        (findViewCached(R.id.tabLayout) as TabLayout).setVisible(!isLoading)
        (findViewCached(R.id.viewPager) as ViewPager).setVisible(!isLoading)
        (findViewCached(R.id.tvNoResultsAtAnyTab) as TextView).visibility = View.GONE
    }

    /**
     * Always hides the loading view, but shows the tabs and pager only when results are non-empty.
     * Null or empty results leave them as they were.
     */
    private fun updateResultsVisibility(resultsState: SearchResultsState) {
        (findViewCached(R.id.loadingView) as LoadingView).visibility = View.GONE
        if (!resultsState.results.isNullOrEmpty()) {
            (findViewCached(R.id.tabLayout) as TabLayout).visibility = View.VISIBLE
            (findViewCached(R.id.viewPager) as ViewPager).visibility = View.VISIBLE
        }
    }

    /**
     * The sheet's callback selects the section's tab. Classes maps to ingredientTab, Meal Plans to
     * coursesTab, and Shows and Episodes both map to showsTab. For any other name, or when either
     * LiveData has no value yet, no sheet is shown.
     */
    private fun showFilterSheet(tab: SearchTab?, query: String?, selectedFilters: Set<Filter>,
                                filters: List<Filter>, sectionName : String) {
        val filterSheet = FilterHostFragment.newInstance(tab, query, selectedFilters, filters, this, this,
                fun() {
                    selectTabForSection(sectionName)})

        val searchPresenter = when(sectionName) {
            SearchSection.RecipesSection.sectionName -> viewModel.recipesTab
            SearchSection.ClassesSection.sectionName -> viewModel.ingredientTab
            SearchSection.MealPlansSection.sectionName -> viewModel.coursesTab
            SearchSection.ShowsSection.sectionName -> viewModel.showsTab
            SearchSection.EpisodesSection.sectionName -> viewModel.showsTab
            else -> null
        }

        searchPresenter?.let{
            it.searchResponseLiveData.value?.let { searchResponse->
                it.resultsStateLiveData.value?.response?.let { response ->
                    var totalResults = 0
                    // The totalCount values of all result groups are summed; groups of 12 and 30
                    // give 42.
                    response.results.forEach { result ->
                        totalResults += result.totalCount
                    }
                    (filterSheet as? FilterHostFragment)?.setCategoryData(searchResponse,totalResults)
                    // The sheet is shown only after its category data is set.
                    filterSheet.show(supportFragmentManager, FilterHostFragment.TAG)
                }
            }
        }
    }

    /**
     * The ingredient bundle is narrowed to the chosen filters. The filters then go to the
     * presenter chosen by currentTabName, with the same section-to-presenter mapping as
     * showFilterSheet.
     */
    override fun onFiltersSearched(selectedFilters: Set<Filter>, searchResponse : SearchResponse) {
        viewModel.trackFilterRemoved()
        ingredientsBundle?.retainIngredients(selectedFilters)

        when(currentTabName){
            SearchSection.RecipesSection.sectionName ->
                applyFilters(selectedFilters, viewModel.recipesTab, searchResponse)
            SearchSection.ClassesSection.sectionName ->
                applyFilters(selectedFilters, viewModel.ingredientTab, searchResponse)
            SearchSection.MealPlansSection.sectionName ->
                applyFilters(selectedFilters, viewModel.coursesTab, searchResponse)
            SearchSection.ShowsSection.sectionName ->
                applyFilters(selectedFilters, viewModel.showsTab, searchResponse)
            SearchSection.EpisodesSection.sectionName ->
                applyFilters(selectedFilters, viewModel.showsTab, searchResponse)
            else ->
                Timber.d("Tab Name is empty, can't navigate with empty name provided")
        }
    }

    private fun applyFilters(selectedFilters: Set<Filter>, searchPresenter : SearchPresenter
                             ,searchResponse : SearchResponse,
    ) = searchPresenter.applyFilters(selectedFilters, searchResponse)

    /**
     * The query and filter list come from the active presenter, while the selected filters come
     * from the named section.
     */
    private val sectionListener : QueryListener = object : QueryListener {
        override fun onQuerySubmitted(sectionName: String) {
            val currentPresenter = viewModel.getActiveTab()

            val tab = SearchSection.findByName(sectionName).toTab()
            val query: String = currentPresenter.resultsStateLiveData.value?.query?: ""
            val selectedFilters: Set<Filter> = selectFiltersForSection(sectionName)
            val filters: List<Filter> = currentPresenter.getFilterList()
            showFilterSheet(tab, query, selectedFilters, filters, sectionName)
            // Set after showFilterSheet, but before the sheet can answer, because show only
            // schedules the fragment transaction.
            currentTabName = sectionName
            viewModel.trackFilterApplied()
            viewModel.trackOpenFilters()
        }
    }

    /**
     * ShowsSection has no case here, so it gets the active tab's filters, like any unknown name.
     */
    private fun selectFiltersForSection(tabName: String) : Set<Filter>{
            return when(tabName){
            SearchSection.RecipesSection.sectionName ->
                viewModel.recipesTab.selectedFilters
            SearchSection.ClassesSection.sectionName ->
                viewModel.ingredientTab.selectedFilters
            SearchSection.MealPlansSection.sectionName ->
                viewModel.coursesTab.selectedFilters
            SearchSection.EpisodesSection.sectionName ->
                viewModel.showsTab.selectedFilters
            else ->
                viewModel.getActiveTab().selectedFilters
        }
    }

    /**
     * Stores a see-all link in the intent before switching tabs, so the next onPageSelected
     * reports it instead of the default tab link.
     */
    private val seeAllListener : KeywordListener = object : KeywordListener {
        override fun onKeywordSelected(sectionName: String) {
            intent.putExtra("see_all_analytics_link_data", AnalyticsLinkData(
                moduleName = sectionName,
                linkTitle = viewModel.getSectionLinkTitle(sectionName),
                locUrl = viewModel.lastSearchTab.getPageName(),
                linkPosition = "0"
            ))

            selectTabForSeeAll(sectionName)
        }
    }

    /**
     * Tracks a cancel-filters action only when no filter change was recorded. The flag is cleared
     * on every call.
     */
    override fun onSearchCleared() {
        if (!viewModel.filtersChanged) {
            viewModel.trackSearchAction(AnalyticsConstants.Search.Action.CancelFilters.value,
                AnalyticsLinkData(
                    moduleName = AnalyticsConstants.Search.Fields.FilterOptions.value,
                    linkTitle = AnalyticsConstants.Search.Fields.CancelFilters.value,
                    locUrl = AnalyticsConstants.Search.Fields.FilterOptions.value,
                    targetURL = AnalyticsConstants.Search.TargetURL.OnPageInteraction.value,
                    linkPosition = "0"
                )
            )
        }
        viewModel.filtersChanged = false
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // onTabSelected runs first, so the fallback link's title is read after the new page's tab
        // has been passed to setActiveTabById.
        override fun onPageSelected(position: Int) {
            onTabSelected(position)

            var analyticsLinkData = intent.getParcelableExtra<AnalyticsLinkData?>(
                "see_all_analytics_link_data")

            if (analyticsLinkData == null) {
                analyticsLinkData = AnalyticsLinkData(
                    moduleName = AnalyticsConstants.Search.Fields.SearchTabs.value,
                    linkTitle = viewModel.getActiveTab().getTabLinkTitle(),
                    locUrl = viewModel.lastSearchTab.getPageName(),
                    linkPosition = "0")
            }

            analyticsLinkPending = !viewModel.handleAnalyticsLink(analyticsLinkData)
            // Removed after use, so a see-all link is reported for a single page change.
            intent.removeExtra("see_all_analytics_link_data")
        }
    }

    /**
     * The previous active tab is remembered before the new one is set; swapping these steps would
     * remember the new tab instead.
     */
    private fun onTabSelected(position: Int) {
        val adapter = (findViewCached(R.id.viewPager) as ViewPager).adapter as? SearchTabsAdapter
        if (adapter != null) {
            val searchTab = adapter.getTabItem(position).searchTab
            viewModel.rememberSearchTab(viewModel.getActiveTab().getSearchTab())
            viewModel.setActiveTabById(searchTab)

            updateBadge()
        }
    }

    private var filterIconView: AppCompatImageView? = null
    private var badgeCountView: TextView? = null

    /**
     * The filter icon is tinted black when isNonDefaultTab is true and gray otherwise. A count of
     * 7 shows "7", while null or 0 makes the badge INVISIBLE, which keeps its layout space.
     */
    private fun updateBadge() {
        filterIconView?.apply {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(
                    if (viewModel.isNonDefaultTab) ContextCompat.getColor(this@SearchActivity, R.color.black)
                    else ContextCompat.getColor(this@SearchActivity, R.color.gray)
            ))
        }

        badgeCountView?.apply {
            val count = viewModel.searchResultCount.value
            if (count != null && count > 0) {
                visibility = View.VISIBLE
                text = count.toString()
            } else {
                visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only set in onActivityCreated on first creation from EXTRA_INGREDIENT_FILTERS; it stays null
     * when the intent had none.
     */
    private var ingredientsBundle: IngredientsBundle? = null

    /** The older search pages (fragments/search/SearchFragment.java) show this screen's loading view. */
    fun showProgress() = showLoading(true)

    /**
     * Shows the tabs and pager whether or not results exist.
     */
    fun hideProgress() = showLoading(false)

    /** Puts the query in the search box; with submit it is searched as if typed. */
    fun setQuery(query: String?, submit: Boolean) = getSearchView().setQuery(query, submit)

    /** A filter chosen on an older search page joins the active tab's filters. */
    fun addFilter(filter: FilterPresentation) =
        viewModel.updateFilters(viewModel.getActiveTab().selectedFilters + Filter(filter.id, filter.name, filter.count))

    /** Shows the tab page at position (0 is the top results). */
    fun showPage(position: Int) {
        (findViewCached(R.id.viewPager) as ViewPager).currentItem = position
    }

    /** Opens the filter sheet of the active tab. */
    fun showFilters() = sectionListener.onQuerySubmitted(viewModel.getActiveTab().getSearchTab().toSection().sectionName)

    /**
     * Tracked against currentTabName, the section of the last filter sheet opened.
     */
    override fun onSuggestedFilters(itemName: SuggestedFilters) {
        viewModel.trackSuggestionSelected(currentTabName,itemName)
    }
}
