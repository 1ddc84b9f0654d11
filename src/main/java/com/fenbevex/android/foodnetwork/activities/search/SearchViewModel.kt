/*
 * Runs a search screen with five result tabs, each a SearchPresenter built from config URLs, and
 * reports its analytics. A query enters through performSearch, which searches only the top-results
 * tab; when that tab reports a state, onSearchCompleted passes the query to the other four tabs
 * unless the top-results tab has filters selected. currentTab is the tab on screen. lastSearchTab
 * is the tab last set by updateLastSearchTab or by building an analytics state. buildStateParams
 * compares both tabs and queryChain and then overwrites lastSearchTab and queryChain, so the order
 * of tracking calls changes what is reported. Many public methods are one-line aliases of a core
 * method.
 */
package com.fenbevex.android.foodnetwork.activities.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.NewRelicSearchEvent
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Search.Action
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Search.Fields
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.Search.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.features.search.SearchAnalytics as SearchTabTrackingManager
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import com.veltavo.fnplus.shared.network.model.config.ConfigPresentation
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.extensions.orZero
import com.veltavo.fnplus.shared.utils.extensions.startsWithIgnoreCase
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainCompletable
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesRepository
import com.fenbevex.android.foodnetwork.activities.search.analytics.SearchAnalytics
import com.fenbevex.android.foodnetwork.activities.search.analytics.searchAnalyticsProvider
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.database.room.ITKRoomDatabase
import com.fenbevex.android.foodnetwork.database.room.entity.RecentSearch
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import timber.log.Timber

/**
 * initialSearchTab picks the first tab shown; a null or TopResultsTab value starts on allTab.
 */
class SearchViewModel(
    private val unifiedConfigPresentationProvider: ConfigRepository,
    val apiService: ContentApi,
    private val database: ITKRoomDatabase,
    private val searchRepository: SearchRepository,
    private val itemStateRepository: SavedStateRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val searchTabTrackingManager: SearchTabTrackingManager,
    private val analyticsService: AnalyticsService,
    private val initialSearchTab: SearchTab?,
    private val userPreferencesRepository: PreferencesRepository,
    private val userSession: DeviceSessionProvider,
    private val newRelicReporter: NewRelicReporter,
    private val unifiedApiService: FnPlusApi
) : BaseViewModel() {

    /**
     * All five presenters are built with the view model, and each reads configPresentation for its
     * URL and userStateUrl; a missing config or block gives empty strings instead of failing.
     */
    val allTab = SearchPresenter(SearchTab.TopResultsTab,
        allTabName, apiService, searchRepository,
        itemStateRepository, userPreferencesRepository, unifiedApiService,
        configPresentation?.userStateUrl ?: "",
        userSession)

    val ingredientTab = SearchPresenter(SearchTab.ClassesTab,
        defaultTabName, apiService, searchRepository,
        itemStateRepository, userPreferencesRepository, unifiedApiService,
        configPresentation?.userStateUrl ?: "",
        userSession)

    val recipesTab = SearchPresenter(SearchTab.RecipesTab,
        recipesTabName, apiService, searchRepository, itemStateRepository,
        userPreferencesRepository, unifiedApiService,
        configPresentation?.userStateUrl ?: "",
        userSession)

    val showsTab = SearchPresenter(SearchTab.EpisodesTab,
        showsTabName, apiService, searchRepository, itemStateRepository,
        userPreferencesRepository, unifiedApiService,
        configPresentation?.userStateUrl ?: "",
        userSession)

    /**
     * Unlike the other tabs, this one reads its meal-plan search URL straight from the config, not
     * through a name property.
     */
    val coursesTab = SearchPresenter(SearchTab.MealPlansTab,
        configPresentation?.searchTabMealPlans?.searchUrl ?: "", apiService, searchRepository, itemStateRepository,
        userPreferencesRepository, unifiedApiService,
        configPresentation?.userStateUrl ?: "",
        userSession)

    /**
     * Assigned in init by initCurrentTab before any public method can run; selectTab and
     * setActiveTabById change it later.
     */
    lateinit var currentTab: SearchPresenter
    /**
     * Starts on allTab. updateLastSearchTab changes it, and the end of every buildStateParams
     * block sets it to currentTab; refinementTab and the refinement analytics read it.
     */
    var lastSearchTab = allTab

    val refinementTab: SearchPresenter
        get() = lastSearchTab

    /**
     * Tells buildStateParams which refinement field to fill for a filter change.
     */
    enum class FilterState {
        FILTER_ADDED,
        FILTER_REMOVED
    }

    /**
     * Set to true by updateFilters whenever the new filter set differs from the current tab's.
     */
    var filtersChanged = false
    /**
     * The query last passed to performSearch. The page-load trackers fire only when the current
     * tab's results query is a non-empty, case-insensitive prefix of it, so the results shown
     * belong to this query.
     */
    var lastQuery = ""
        private set
    /**
     * Queries joined by colons since the last state was built, e.g. searching pasta then soup
     * gives "pasta:soup"; buildStateParams reports it and then replaces it with the current
     * results query.
     */
    private var queryChain = ""
    /**
     * Read and cleared by consumeFirstLoad, so only its first call returns true.
     */
    private var firstLoad = true
    /**
     * Staged by updateLinkData, used once by trackSearchTabsLoad and cleared there; when null, a
     * default tabs link is built instead.
     */
    private var pendingLinkData: AnalyticsLinkData? = null

    /**
     * Listener for allTab's result states, set in init. Both New Relic timers are finished because
     * performSearch starts only one of them and this method cannot tell which. An empty query is
     * reported as an error, but the method still goes on.
     */
    private fun onSearchCompleted(searchBundle: SearchResultsState) {
        newRelicReporter.finishLoadTimeTrack(NewRelicSearchEvent.SearchPageTitle.value)
        newRelicReporter.finishLoadTimeTrack(NewRelicSearchEvent.IngredientSearchPageTitle.value)
        if (searchBundle.query.isEmpty()) {
            handleErrorDefault(Throwable("Something went wrong"))
        }

        // With filters on the top-results tab, the other tabs keep their results and the result
        // count is left unchanged.
        if (currentTab.searchTab == SearchTab.TopResultsTab && currentTab.selectedFilters.isNotEmpty()) {
            return
        }
        ingredientTab.search(searchBundle.query)
        recipesTab.search(searchBundle.query)
        // Only the shows tab is asked to reset its results; the other tabs use their presenter's
        // default.
        showsTab.search(searchBundle.query, resetResults = true)
        coursesTab.search(searchBundle.query)
        // The badge shows 0 on the top-results tab and the current tab's filter count on any other
        // tab.
        updateResultCount(if (currentTab == allTab) 0 else currentTab.selectedFilters.size)
    }

    /**
     * Diet and allergy filters always come from the recipes tab, whatever tab is current.
     */
    val filters: List<Filter>
        get() = recipesTab.getDietAndAllergyFilters()

    /**
     * Pushes the count to searchResultCount observers; call it from the main thread, since it sets
     * value directly.
     */
    fun updateResultCount(count: Int) {
        resultCountData.value = count
    }

    /**
     * The when has no else and must cover every SearchTab value, so adding a tab forces a mapping
     * here.
     */
    fun updateLastSearchTab(searchTab: SearchTab) {
        lastSearchTab = when (searchTab) {
            SearchTab.MealPlansTab -> coursesTab
            SearchTab.TopResultsTab -> allTab
            SearchTab.ClassesTab -> ingredientTab
            SearchTab.RecipesTab -> recipesTab
            SearchTab.EpisodesTab -> showsTab
        }
    }

    /**
     * Also resets the badge to the chosen tab's filter count, e.g. a recipes tab with 2 selected
     * filters shows 2.
     */
    fun selectTab(searchTab: SearchTab) {
        currentTab = when (searchTab) {
            SearchTab.TopResultsTab -> allTab
            SearchTab.ClassesTab -> ingredientTab
            SearchTab.RecipesTab -> recipesTab
            SearchTab.EpisodesTab -> showsTab
            SearchTab.MealPlansTab -> coursesTab
        }
        updateResultCount(currentTab.selectedFilters.size)
    }

    /**
     * The else branch covers both a null initialSearchTab and TopResultsTab.
     */
    fun initCurrentTab() {
        currentTab = when (initialSearchTab) {
            SearchTab.ClassesTab -> ingredientTab
            SearchTab.RecipesTab -> recipesTab
            SearchTab.EpisodesTab -> showsTab
            SearchTab.MealPlansTab -> coursesTab
            else -> allTab
        }
    }

    /**
     * Starts at 0 and is written only through updateResultCount.
     */
    private val resultCountData = MutableLiveData<Int>(0)

    val searchResultCount: LiveData<Int>
        get() = resultCountData

    /**
     * Runs after the tab properties above are built, so every presenter exists when currentTab is
     * chosen.
     */
    init {
        initCurrentTab()
        // Routes repository errors into the base class's errorMessage through the same handler
        // that onSearchCompleted uses.
        errorMessage.addSource(searchRepository.error) { handleErrorDefault(it) }
        // Only allTab gets a listener; the other tabs are searched when it reports a state.
        allTab.setStateListener(this::onSearchCompleted)
    }

    /**
     * Stops all five presenters so none keeps observing after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        allTab.stopObserving()
        ingredientTab.stopObserving()
        recipesTab.stopObserving()
        showsTab.stopObserving()
        coursesTab.stopObserving()
    }

    /**
     * Cancels each tab's search but leaves lastQuery, queryChain and the filters as they are.
     */
    fun resetAllTabs() {
        allTab.cancelSearch()
        ingredientTab.cancelSearch()
        recipesTab.cancelSearch()
        showsTab.cancelSearch()
        coursesTab.cancelSearch()
    }

    /**
     * The timer is picked by whether filters is null, so an empty list still counts as the
     * ingredient search.
     */
    fun performSearch(query: String, filters: List<Filter>? = null) {
        if (filters == null) {
            newRelicReporter.startLoadTimeTrack(NewRelicSearchEvent.SearchPageTitle.value)
        } else {
            newRelicReporter.startLoadTimeTrack(NewRelicSearchEvent.IngredientSearchPageTitle.value)
        }
        // Null clears the recipes tab's filter list, as clearIngredients also does.
        recipesTab.setFilterList(filters)
        lastQuery = query
        queryChain += if (queryChain.isNotEmpty()) ":$query" else query
        // Only allTab searches here; the other tabs follow once onSearchCompleted receives
        // allTab's state.
        allTab.search(query, resultsLoading = true, resetResults = false)
        updateResultCount(0)
        // Blank queries are searched but not saved as recent searches.
        if (query.isNotBlank()) {
            saveRecentSearch(query)
        }
    }

    /**
     * An identical set does nothing: no filter update, no tracking, and filtersChanged stays as it
     * was.
     */
    fun updateFilters(filters: Set<Filter>) {
        if (currentTab.selectedFilters != filters) {
            filtersChanged = true
            val filterState: FilterState
            // A smaller new set counts as a removal. For example, {A,B} to {A} gives
            // FILTER_REMOVED with [B]. Any other change, including a same-size swap {A} to {C},
            // gives FILTER_ADDED with new minus old, here [C].
            val filterDiff = if (currentTab.selectedFilters.size > filters.size) {
                filterState = FilterState.FILTER_REMOVED
                currentTab.selectedFilters.toMutableList().apply { removeAll(filters) }.toList()
            } else {
                filterState = FilterState.FILTER_ADDED
                filters.toMutableList().apply { removeAll(currentTab.selectedFilters) }.toList()
            }

            // The count and tracking happen after the filters are applied, so trackFilterPageLoad
            // reads the updated tab.
            currentTab.applyFilters(filters, null)
            updateResultCount(filters.size)
            trackFilterPageLoad(filterState, filterDiff)
        }
    }

    /**
     * Empty action names are dropped without tracking.
     */
    fun trackAction(actionName: String, linkData: AnalyticsLinkData) {
        if (actionName.isNotEmpty()) {
            analyticsService.trackActionEvent(actionName,
                buildActionParams(
                    actionName = actionName,
                    linkData = linkData,
                    page = currentTab.getPageData()).data())
        }
    }

    /**
     * Uses the tracker's own link data and the current tab's page data; trackOpenFilters below
     * does the same but reports through trackSearchEvent.
     */
    fun trackCancelFilters() {
        searchTabTrackingManager.trackSearchAction(Action.CancelFilters.value, buildActionParams(
            actionName = Action.CancelFilters.value,
            linkData = searchTabTrackingManager.getLinkData(),
            page = currentTab.getPageData()).data())
    }

    fun trackOpenFilters() {
        searchTabTrackingManager.trackSearchEvent(Action.OpenFilters.value, buildActionParams(
            actionName = Action.OpenFilters.value,
            linkData = searchTabTrackingManager.getLinkData(),
            page = currentTab.getPageData()).data())
    }

    fun trackResultsViewed() {
        searchTabTrackingManager.trackBack(activeTab.getPageName())
    }

    fun trackSearchViewed() {
        searchTabTrackingManager.trackSearchPage(activeTab.getPageName())
    }

    /**
     * Returns true when no page load was tracked, e.g. while the current results are not yet for
     * lastQuery.
     */
    fun trackSearchTabsLoad(): Boolean {
        val linkData = pendingLinkData ?: AnalyticsLinkData(
            moduleName = Fields.SearchTabs.value,
            linkTitle = activeTab.getTabLinkTitle(),
            locUrl = refinementTab.getPageName(),
            linkPosition = "0"
        )
        pendingLinkData = null
        trackLink(linkData)
        return !trackPageLoadIfChanged()
    }

    /**
     * Returns whether the state was sent; nothing is sent while the current tab has no results
     * query.
     */
    fun trackPageLoadIfChanged(): Boolean {
        var trackedState = false
        if (queryText.isNotEmpty() && lastQuery.startsWithIgnoreCase(queryText)) {
            searchTabTrackingManager.trackState(AnalyticsAction.PageLoad.value,
                buildStateParams(
                    linkData = searchTabTrackingManager.getLinkData(),
                    page = currentTab.getPageData(),
                    actionName = AnalyticsAction.PageLoad.value).data())
            trackedState = true
        }
        return trackedState
    }

    // Remembered so the next tab load reports the "see all" section link.
    fun updateLinkData(sectionName: String) {
        pendingLinkData = AnalyticsLinkData(
            moduleName = sectionName,
            linkTitle = sectionLinkTitle(sectionName),
            locUrl = refinementTab.getPageName(),
            linkPosition = "0"
        )
    }

    /**
     * The position is sent as text, e.g. 3 becomes "3"; the two card trackers below differ only in
     * their link title.
     */
    fun trackMealPlanCard(linkName: String?, pageName: String, position: Int) {
        analyticsRepository.addLinkData(
            AnalyticsLinkData(
                moduleName = linkName,
                linkTitle = LinkTitle.MealPlanCard.value,
                locUrl = pageName,
                linkPosition = position.toString()
            )
        )
    }

    fun trackCourseCard(linkName: String?, pageName: String, position: Int) {
        analyticsRepository.addLinkData(
            AnalyticsLinkData(
                moduleName = linkName,
                linkTitle = LinkTitle.CourseCard.value,
                locUrl = pageName,
                linkPosition = position.toString()
            )
        )
    }

    fun trackShowsCard(linkName: String?, pageName: String, position: Int) {
        analyticsRepository.addLinkData(
            AnalyticsLinkData(
                moduleName = linkName,
                linkTitle = LinkTitle.ShowsCard.value,
                locUrl = pageName,
                linkPosition = position.toString()
            )
        )
    }

    fun trackLink(linkData: AnalyticsLinkData) {
        searchTabTrackingManager.trackLink(linkData)
    }

    /**
     * Same check as trackPageLoadIfChanged, but it reports the given link through analyticsService
     * instead of the tracker's stored link.
     */
    fun trackLiveLinkPageLoad(linkData: AnalyticsLinkData): Boolean {
        var trackedState = false
        if (queryText.isNotEmpty() && lastQuery.startsWithIgnoreCase(queryText)) {
            analyticsService.trackPageLoad(AnalyticsAction.PageLoad.value,
                buildStateParams(
                    linkData = linkData,
                    page = currentTab.getPageData(),
                    actionName = AnalyticsAction.PageLoad.value).data())
            trackedState = true
        }
        return trackedState
    }

    fun trackSearchLanding() {
        searchTabTrackingManager.trackSearchLanding()
    }

    /**
     * isFirstLoad is false, so search terms, result count and no-results fields are skipped. The
     * action name gets a " (filtered)" suffix, and only the first changed filter's id is reported,
     * or "" if none.
     */
    fun trackFilterPageLoad(filterState: FilterState, filterDiff: List<Filter>) {
        searchTabTrackingManager.trackFilterState(AnalyticsAction.PageLoad.value,
            buildStateParams(searchTabTrackingManager.getLinkData(),
                currentTab.getPageData(), AnalyticsAction.PageLoad.value + " (filtered)", false, filterState,
                if (filterDiff.isNotEmpty()) filterDiff[0].id else "").data())
    }

    /**
     * Deleting before inserting keeps one row per query text; failures are only logged and success
     * does nothing.
     */
    private fun saveRecentSearch(searchQuery: String) {
        val dao = database.recentSearchDao()
        val search = RecentSearch(searchQuery)
        dao.deleteRecentSearch(searchQuery)
            .andThen(dao.insertRecentSearch(search))
            .subscribeIoObserveMainCompletable()
            .subscribe({ }, { Timber.e(it) })
    }

    /**
     * Unknown section names give an empty title and a debug log.
     */
    fun sectionLinkTitle(searchSection: String): String {
        return when (searchSection) {
            SearchSection.ClassesSection.sectionName -> LinkTitle.SeeAllClases.value
            SearchSection.RecipesSection.sectionName -> LinkTitle.SeeAllRecipes.value
            SearchSection.ShowsSection.sectionName -> LinkTitle.SeeAllShows.value
            SearchSection.MealPlansSection.sectionName -> LinkTitle.SeeAllMealPlans.value
            else -> {
                Timber.d("searchSection not found")
                ""
            }
        }
    }

    fun trackToggle(toggle: SearchResultsItem.ToggleData) {
        searchTabTrackingManager.trackRecipeToggle(toggle.filter.name, toggle.selected)
    }

    fun trackSuggestionSelected(selectedFiltersTabName: String, itemName: SuggestedFilters) {
        searchTabTrackingManager.trackSuggestedFilter(selectedFiltersTabName, itemName.name)
    }

    /**
     * Reports through the tracker's openFilters with lastSearchTab's page name, not currentTab's.
     */
    fun trackFilterApplied() {
        searchTabTrackingManager.openFilters(lastSearchTab.getPageName())
    }

    /**
     * Reports through the tracker's applyFilters with lastSearchTab's page name.
     */
    fun trackFilterRemoved() {
        searchTabTrackingManager.applyFilters(lastSearchTab.getPageName())
    }

    fun trackSearchSaved() {
        searchTabTrackingManager.trackPage(activeTab.getPageName())
    }

    /**
     * Each name is empty when the config or its tab block is missing.
     */
    val allTabName
        get() = configPresentation?.searchTabTopResults?.searchUrl
            ?: ""

    val defaultTabName : String
        get() = configPresentation?.searchTabClasses?.searchUrl
            ?: ""

    val recipesTabName
        get() = configPresentation?.searchTabRecipes?.searchUrl
            ?:""

    val showsTabName
        get() = configPresentation?.searchTabShows?.searchUrl
            ?: ""

    /**
     * The JvmName is needed because this getter would otherwise compile to getActiveTab and clash
     * with the function below; both return currentTab.
     */
    val activeTab @JvmName("activeTabValue") get() = currentTab

    fun getActiveTab(): SearchPresenter = currentTab

    /** The tabs under the names of the search screen's pages. */
    val topResultsTab get() = allTab
    /**
     * Aliases of ingredientTab and coursesTab under the screen's page names.
     */
    val classesTab get() = ingredientTab
    val mealPlansTab get() = coursesTab

    /** The query last searched, for the no-results text. */
    val searchQuery get() = lastQuery

    /** Set when the search box is cleared; the screen resets it once handled. */
    var isSearchCleared = false

    /**
     * Besides switching currentTab, tells allTab which tab is active.
     */
    fun setActiveTabById(searchTab: SearchTab) {
        selectTab(searchTab)
        allTab.setActiveTab(searchTab)
    }

    /**
     * This and the next one-line methods delegate unchanged to the core methods named in their
     * bodies.
     */
    fun addSearchTab(searchTab: SearchTab) = setActiveTabById(searchTab)

    fun rememberSearchTab(searchTab: SearchTab) = updateLastSearchTab(searchTab)

    fun setPreviousSearchTab(searchTab: SearchTab) = updateLastSearchTab(searchTab)

    fun addSearch(query: String, filters: List<Filter>? = null) = performSearch(query, filters)

    fun getSectionLinkTitle(sectionName: String) = sectionLinkTitle(sectionName)

    fun trackSearchAction(actionName: String, linkData: AnalyticsLinkData) = trackAction(actionName, linkData)

    /** True when the link's page load was tracked; false while the results are not the latest query's. */
    fun handleAnalyticsLink(linkData: AnalyticsLinkData): Boolean = trackLiveLinkPageLoad(linkData)

    /** A deep link's analytics: staged, so the next page load reports it. */
    fun setDeepLinkAnalyticsData(linkData: AnalyticsLinkData) = trackLink(linkData)

    /** True when the shown results' page load was tracked. */
    fun trackSearchAnalytics(): Boolean = trackPageLoadIfChanged()

    /** The section's "see all" link, reported by the next tab load. */
    fun selectSection(sectionName: String) = updateLinkData(sectionName)

    /**
     * Checks the current tab's active filters, which are read through getActiveFilters and not
     * selectedFilters.
     */
    fun hasAppliedFilters(): Boolean = currentTab.getActiveFilters().isNotEmpty()

    /** The result count badge follows the current tab's filters. */
    fun updateAllResultCount() = updateResultCount(currentTab.getActiveFilters().size)

    /** The filter sheet opened: staged and reported as the search activity does. */
    fun refreshFilters() {
        trackFilterApplied()
        trackOpenFilters()
    }

    /** The sheet's filters were applied (the tracker's "apply filters" link). */
    fun applySearchFilters() = trackFilterRemoved()

    /** The ingredient search ends with a typed query: its filters are dropped from the recipes tab. */
    fun clearIngredients() = recipesTab.setFilterList(null)

    /** A search that came from ingredients (a nutritional search) keeps the recipes tab's filters. */
    fun isNutritionalInput(): Boolean = recipesTab.getFilterList().isNotEmpty()

    /**
     * Same as unsubscribeNutritionSearches: cancels the searches of all five tabs.
     */
    fun stopNonNutritionalSearch() = resetAllTabs()

    /** Clears the filters of the current tab and searches it again. */
    fun resetFilters() = updateFilters(emptySet())

    fun unsubscribeNutritionSearches() = resetAllTabs()

    /**
     * Cancelling the filter sheet is tracked only when the recipes tab has no ingredient filter
     * list.
     */
    fun closeNonNutritionalFilters() {
        if (!isNutritionalInput()) {
            trackCancelFilters()
        }
    }

    fun resetActiveSearchTab(selectedFiltersTabName: String, itemName: SuggestedFilters) =
        trackSuggestionSelected(selectedFiltersTabName, itemName)

    /**
     * Sponsored video (VAST) content for the shown results. Ads are not part of this build: the ad
     * source has no sponsored content, so nothing is fetched.
     */
    fun loadVastSponsoredContent() {}

    /** The sponsored display ad of the selected tab: with no ad source, no ad is shown. */
    fun showSponsoredDisplayAdIfNeeded() {}

    /**
     * Each read calls getPresentationBlocking again with nothing cached here, so every tab name
     * and every presenter built above makes its own call.
     */
    val configPresentation: ConfigPresentation?
        get() = unifiedConfigPresentationProvider.getPresentationBlocking()

    /**
     * Each result counts its totalCount, or its itemCount when totalCount is 0. For example,
     * totals 12 and 0 with itemCount 3 give 15; no results state gives 0.
     */
    private val resultCount
        get() = activeTab.resultsStateLiveData.value?.results?.sumOf { result ->
            if (result.totalCount == 0) result.itemCount else result.totalCount
         }.orZero()

    /**
     * Empty when the current tab has no response or no suggestion.
     */
    private val didYouMean get() = currentTab.resultsStateLiveData.value?.response?.didYouMean ?: ""

    /**
     * The query of the current tab's latest results state, or empty before any state.
     */
    private val queryText get() = currentTab.resultsStateLiveData.value?.query.orEmpty()

    val analyticsContext get() = analyticsRepository.getLinkData()

    /**
     * Filters are reported as search dimensions only when this is true.
     */
    val isNonDefaultTab get() = activeTab.searchTab != SearchTab.TopResultsTab

    fun consumeFirstLoad(): Boolean {
        if (firstLoad) {
            firstLoad = false
            return true
        }
        return false
    }

    /**
     * The link's locUrl is replaced with the current tab's page name, whatever the caller passed.
     */
    private fun buildActionParams(
        actionName: String,
        linkData: AnalyticsLinkData,
        page: AnalyticsPageData
    ): SearchAnalytics = searchAnalyticsProvider {
        setLink(linkData.copy(locUrl = currentTab.getPageName()))
        setPageData(page)
        setAction(actionName)
        setKeyTerm(queryText)

        // Both fields are cleared first so the isNullOrEmpty checks decide where commas go. For
        // example, filter ids "diet:vegan" and "allergy:nuts" give dimensions "diet,allergy",
        // while the values join each filter's string form.
        if (isNonDefaultTab && activeTab.selectedFilters.isNotEmpty()) {
            setSearchDimensions("")
            setSearchDimensionValues("")
            activeTab.selectedFilters.forEach {
                setSearchDimensions(searchDimensions +
                        (if (searchDimensions.isNullOrEmpty()) it.id.split(":")[0] else ",${it.id.split(":")[0]}") )

                setSearchDimensionValues(searchDimensionValues +
                        (if (searchDimensionValues.isNullOrEmpty()) it else ",$it") )
            }
        }
    }

    /**
     * isFirstLoad defaults to true; only trackFilterPageLoad passes false, along with a filter
     * state and diff.
     */
    private fun buildStateParams(
        linkData: AnalyticsLinkData,
        page: AnalyticsPageData,
        actionName: String,
        isFirstLoad: Boolean = true,
        filterState: FilterState? = null,
        filterDiff: String = ""
    ): SearchAnalytics = searchAnalyticsProvider {
        setLink(linkData.copy(locUrl = currentTab.getPageName()))
        setPageData(page)
        setAction(actionName)

        if (isFirstLoad) {
            setSearchTerms(queryText)
            setSearchResultsCount(resultCount.toString())
            setInternalSearchType(Fields.GlobalHeaderSearch.value)

            // A did-you-mean suggestion takes precedence: PLACEHOLDER becomes "query:suggestion".
            // With no suggestion and zero results, it becomes the query alone.
            if (didYouMean.isNotEmpty() || resultCount == 0) {
                val noResultsProp =
                    if (didYouMean.isNotEmpty()) {
                        Fields.Dym.value.replace("PLACEHOLDER", "$queryText:${didYouMean}")
                    } else Fields.NoResults.value.replace("PLACEHOLDER", queryText)

                setNoResultsSearchTerm(noResultsProp)
            }
        }

        setKeyTerm(queryText)

        if (isNonDefaultTab && activeTab.selectedFilters.isNotEmpty()) {
            setSearchDimensions("")
            setSearchDimensionValues("")

            activeTab.selectedFilters.forEach {
                setSearchDimensions(searchDimensions +
                        (if (searchDimensions.isNullOrEmpty()) it.id.split(":")[0] else ",${it.id.split(":")[0]}"))

                setSearchDimensionValues(searchDimensionValues +
                        (if (searchDimensionValues.isNullOrEmpty()) it else ",$it"))
            }
        }

        // On the same tab as the last state, the field reports the query chain. On a different
        // tab, it reports a tab refinement named after lastSearchTab's section.
        if (lastSearchTab == currentTab) {
            // It is a requery when the chain does not start with the current query, e.g. chain
            // "pasta:soup" and query "soup"; chain "soup" and query "soup" is a plain search.
            setSearchFilters(if (queryChain.isNotEmpty() && !queryChain.startsWithIgnoreCase(queryText)) {
                Fields.SearchRequery.value.replace("PLACEHOLDER", queryChain)
            } else Fields.Search.value.replace("PLACEHOLDER", queryChain))

            // A filter change replaces the search field just set with the refinement or removal of
            // the changed filter id.
            if (filterState != null) {
                val searchFilterProp = when (filterState) {
                    FilterState.FILTER_ADDED -> Fields.Refinement.value.replace("PLACEHOLDER", filterDiff)
                    FilterState.FILTER_REMOVED -> Fields.RemoveRefinement.value.replace("PLACEHOLDER", filterDiff)
                }
                setSearchFilters(searchFilterProp)
            }
        } else setSearchFilters(Fields.RefinementTab.value.replace("PLACEHOLDER", lastSearchTab.searchTab.toSection().sectionName))
        // These assignments make the next state compare against this one: the chain restarts from
        // the current query, and the current tab becomes lastSearchTab.
        queryChain = queryText
        lastSearchTab = currentTab
    }
}
