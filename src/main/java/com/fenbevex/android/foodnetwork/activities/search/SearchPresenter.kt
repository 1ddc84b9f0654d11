/*
 * Runs one search tab's queries and publishes their outcome as LiveData. A query goes through a
 * single Rx chain: fetch from ContentApi, mark previously live items, look up saved states for
 * signed-in users on the TopResults or Classes tab, load diet and allergy keywords, then publish a
 * SearchResultsState on the main thread. Observers registered at construction turn every published
 * state and every appended page into item id to type maps, which feed the saved-flag subscription.
 * A query made while resultsState has no active observer is held in SearchStateLiveData and run
 * once it becomes active. Further pages follow the current state's next link.
 */
package com.fenbevex.android.foodnetwork.activities.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.veltavo.fnplus.shared.network.dto.StateResponse
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.network.request.RecipeBoxIsSavedAssets
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.activities.preferences.PreferencesRepository
import com.fenbevex.android.foodnetwork.activities.preferences.UserPreferencesModel
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * landingSearchTab selects the analytics values, decides whether saved states are looked up, and
 * alone decides equality; searchUrl is sent with every new query but not with next-page requests.
 */
class SearchPresenter(
    private val landingSearchTab: SearchTab,
    private val searchUrl: String,
    private val apiService: ContentApi,
    private val searchRepository: SearchRepository,
    private val itemStateRepository: SavedStateRepository,
    private val userPreferencesRepository: PreferencesRepository,
    private val unifiedApiService: FnPlusApi,
    private val userState: String,
    private val userSession: DeviceSessionProvider
) {

    /**
     * Set true by showSearchLoading when a search chain is subscribed, and false by publishState
     * on both success and error; next-page loads never touch it.
     */
    val isSearching = MutableLiveData<Boolean>(false)
    private val isLoadingMore = MutableLiveData<Boolean>(false)

    /**
     * Reset to the shared EMPTY_STATE at the start of every search, so loadNextPage finds no next
     * link until the new results are published.
     */
    private val resultsState = SearchStateLiveData(EMPTY_STATE)

    /**
     * Written only by the observer in observeResultsState, at most once per presenter.
     */
    private var searchResponse = MutableLiveData<SearchResponse>()
    /**
     * Holds just the latest page from loadNextPage, not a running list; it is also emptied at the
     * start of each search, which sends an empty map to updateSavedStates.
     */
    private val searchResults = MutableLiveData<List<SearchResult>>()

    /**
     * The JVM getter is renamed so it does not clash with the getSelectedFilters() function
     * further down.
     */
    @get:JvmName("selectedFilterSet")
    val selectedFilters = mutableSetOf<Filter>()
    /**
     * Default filters; every search() call resets selectedFilters to a copy of this list.
     */
    private val filterList = mutableListOf<Filter>()

    /**
     * Written inside the Rx chain before the switch to the main thread, and read on the main
     * thread in publishSearchResults.
     */
    @Volatile
    private var preferenceKeywords: List<String> = emptyList()

    private val savedStates = MutableLiveData<Map<String, Boolean>>()
    /**
     * Grows with every state and page and is never cleared here; each saved-flag subscription
     * receives the whole set.
     */
    private val seenItemIds: MutableSet<String> = mutableSetOf()

    /**
     * Only performSearch stores its subscription here, so cancelSearch does not stop
     * searchWithResponse or loadNextPage.
     */
    private var searchDisposable: Disposable? = null
    private var preferencesDisposable: Disposable? = null

    /**
     * Set only by search(); retrySearch and searchWithResponse reuse it.
     */
    private var currentQuery: String = ""
    private var filtersLoaded = false

    /**
     * Guards loadNextPage so only one page request runs at a time; it is cleared on both success
     * and error.
     */
    private var nextPageInFlight = false

    /**
     * Called by publishState before the LiveData update, so the listener sees each state before
     * resultsState's observers do.
     */
    private var stateListener: ((SearchResultsState) -> Unit)? = null

    /** The tab last shown for this presenter's results; its own tab until one is added. */
    private var activeTab: SearchTab? = null

    /**
     * Builds an item id to asset type (the item's type) map across every result group; a repeated
     * id keeps the last asset type seen.
     */
    private val stateObserver = Observer<SearchResultsState> { state ->
        val itemSavedStateMap = mutableMapOf<String, String>()
        state.results.forEach { result ->
            result.items.forEach { searchItem ->
                itemSavedStateMap[searchItem.id] = searchItem.type
            }
        }
        // Runs on every state change, including EMPTY_STATE. That replaces the saved-flag
        // subscription, while seenItemIds still keeps older ids.
        updateSavedStates(itemSavedStateMap)
    }

    private val resultsObserver = Observer<List<SearchResult>> { results ->
        val itemSavedStateMap = mutableMapOf<String, String>()
        results.forEach { result ->
            result.items.forEach { searchItem ->
                itemSavedStateMap[searchItem.id] = searchItem.type
            }
        }
        updateSavedStates(itemSavedStateMap)
    }

    init {
        // observeForever keeps both observers until stopObserving is called, and LiveData requires
        // this registration to happen on the main thread.
        observeResults()
    }

    fun getDietAndAllergyFilters(): List<Filter> {
        // Plain substring match on the id, so for example "X_DIET_Y" also counts; the result keeps
        // the set's order.
        return selectedFilters.filter { it.id.contains("DIET") || it.id.contains("ALLERGY") }
    }

    /**
     * Returns the live backing list; a later setFilterList call changes what the caller holds.
     */
    fun getFilterList(): List<Filter> = filterList

    fun getActiveFilters(): Set<Filter> = selectedFilters

    fun getActiveTab(): SearchTab = activeTab ?: landingSearchTab

    fun setActiveTab(searchTab: SearchTab) {
        activeTab = searchTab
    }

    /** The filters the last response suggests, for the filter sheet. */
    val searchSuggestions: List<Filter>
        get() = searchResponse.value?.suggestedFilters.orEmpty().map { Filter(it.id, it.name, 0) }

    fun fetchSavedItemStates(searchResponse: SearchResponse): Observable<StateResponse> {
        // A saved-state lookup is made only for a signed-in session on the TopResults or Classes tab
        // with at least one asset key. Every other case yields a placeholder StateResponse, so the
        // chain still emits once and the search goes on.
        return if (!userSession.isGuest()) {
            if (landingSearchTab == SearchTab.TopResultsTab || landingSearchTab == SearchTab.ClassesTab) {
                if (searchRepository.buildAssetKeys(searchResponse).isNotEmpty()) {
                    // The keys are posted with userState as the path value; the response becomes
                    // the StateResponse that attachSavedStates reads.
                    unifiedApiService.postUserState(
                        userState,
                        RecipeBoxIsSavedAssets(searchRepository.buildAssetKeys(searchResponse))
                    )
                } else {
                    createEmptyStateObservable()
                }
            } else {
                createEmptyStateObservable()
            }
        } else {
            createEmptyStateObservable()
        }
    }

    fun setFilterList(list: List<Filter>?) {
        // A null or empty list leaves the defaults empty, so the next search() runs with no
        // filters.
        filterList.clear()
        if (!list.isNullOrEmpty()) {
            filterList.addAll(list)
        }
    }

    fun getSeeMoreActionLabel(): String {
        // Only the Classes and Episodes tabs have a see-more action; every other tab gets an empty
        // label.
        return when (landingSearchTab) {
            SearchTab.ClassesTab -> AnalyticsConstants.Search.Action.TapSeeMoreCourses.value
            SearchTab.EpisodesTab -> AnalyticsConstants.Search.Action.TapSeeMoreShows.value
            else -> ""
        }
    }

    fun performSearch(query: String, resetResults: Boolean) {
        // Clearing both LiveData values first stops a next page of the previous query from being
        // applied, because loadNextPage's identity check then fails.
        resultsState.setValue(EMPTY_STATE)
        searchResults.setValue(emptyList())
        var searchRes: SearchResponse? = null
        // The selected filter ids are combined through encodeSet into the single filter query
        // argument.
        val filterQuery: String? = encodeSet(selectedFilters.map { filter -> filter.id }.toSet())
        // Disposing the earlier chain keeps a slow earlier response from publishing over this
        // query's results.
        searchDisposable?.dispose()
        searchDisposable = apiService
            .searchResults(searchUrl, query, filterQuery, false)
            .subscribeOnIoObservable()
            .map {
                searchRepository.markPreviouslyLive(it)
                // Captured because the next flatMap replaces the item with a StateResponse; the
                // `!!` below relies on this map always running first.
                searchRes = it
                it
            }
            .flatMap {
                fetchSavedItemStates(it)
            }
            .map {
                searchRes!!.apply {
                    attachSavedStates(it, this)
                }
            }
            .flatMap { searchResponse ->
                loadPreferencesForSearch(searchResponse)
            }
            .observeOnMainObservable()
            .doOnSubscribe { showSearchLoading() }
            .subscribe(
                { publishSearchResults(query, it, resetResults) },
                { publishEmptyState() }
            )
    }

    fun isLoadingNextPage() = nextPageInFlight

    fun observeSavedStates() = savedStates as LiveData<Map<String, Boolean>>

    fun updateSavedStates(itemSavedStateMap: Map<String, String>) {
        // Ids are added before the old subscription is disposed, so the new subscription covers
        // both earlier and new items.
        seenItemIds.addAll(itemSavedStateMap.keys)
        preferencesDisposable?.dispose()
        // Only the latest subscription feeds savedStates; errors are logged and leave the last
        // flags in place.
        preferencesDisposable = itemStateRepository
            .observeSavedFlags(itemSavedStateMap, seenItemIds)
            .subscribe(
                { savedStates.setValue(it) },
                { Timber.e(it, "Unable to load saved state of related to class items") }
            )
    }

    /**
     * Replaces the selection. Without a response, a new network search runs with currentQuery and
     * these filters; with one, the given response is processed again locally and no filtered
     * request is made.
     */
    fun applyFilters(filters: Set<Filter>, searchResponse: SearchResponse?) {
        selectedFilters.clear()
        selectedFilters.addAll(filters)

        if (searchResponse.isNull()) {
            retrySearch()
        } else {
            searchWithResponse(searchResponse!!)
        }
    }

    /**
     * Runs the same steps as performSearch but starts from a response already in hand. It always
     * publishes with resetResults true and is not kept in searchDisposable.
     */
    fun searchWithResponse(searchResponse: SearchResponse) {
        resultsState.setValue(EMPTY_STATE)
        searchResults.setValue(emptyList())

        var searchRes: SearchResponse? = null
        just(searchResponse)
            .subscribeOnIoObservable()
            .map {
                // Runs again on an object that may already be marked, so markPreviouslyLive must
                // tolerate being applied twice.
                searchRepository.markPreviouslyLive(it)
                searchRes = it
                it
            }.flatMap {
                fetchSavedItemStates(it)
            }
            .map {
                searchRes!!.apply {
                    attachSavedStates(it, this)
                }
            }
            .flatMap { searchResponse ->
                loadPreferencesForSearch(searchResponse)
            }
            .observeOnMainObservable()
            .doOnSubscribe { showSearchLoading() }
            .subscribe(
                { publishSearchResults(currentQuery, it, true) },
                { publishEmptyState() }
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchPresenter) return false
        // Presenters for the same tab compare equal whatever their query, filters or results.
        return landingSearchTab == other.landingSearchTab
    }

    fun observeSearching(): LiveData<Boolean> = isSearching

    /** The pages loadNextPage adds, the paging flag and the saved flags, as the tab screens read them. */
    val searchResultsLiveData: LiveData<List<SearchResult>>
        get() = searchResults
    val loadingMoreLiveData: LiveData<Boolean>
        get() = isLoadingMore
    val savedStatesLiveData: LiveData<Map<String, Boolean>>
        get() = savedStates
    /**
     * The JvmName stops this getter from clashing with getSeeMoreActionLabel(), and pageName below
     * does the same for getPageName().
     */
    val seeMoreActionLabel: String
        @JvmName("seeMoreActionLabelValue") get() = getSeeMoreActionLabel()
    val pageName: String
        @JvmName("pageNameValue") get() = getPageName()
    val searchingLiveData: LiveData<Boolean>
        get() = isSearching
    fun observeLoadingMore(): LiveData<Boolean> = isLoadingMore
    fun observeSearchResults(): LiveData<List<SearchResult>> = searchResults

    fun setStateListener(completed: (SearchResultsState) -> Unit) {
        stateListener = completed
    }

    private fun observeResults() {
        resultsState.observeForever(stateObserver)
        searchResults.observeForever(resultsObserver)
    }

    /**
     * Asks for the page at the current state's next link and publishes only that page's results
     * through searchResults.
     */
    fun loadNextPage() {
        var searchRes: SearchResponse? = null

        // Snapshot of the state object; the success path compares against it by identity.
        val pageState = resultsState.value
        val nextLink = resultsState.value
            ?.links
            ?.next ?: return

        if (nextPageInFlight) return

        nextPageInFlight = true
        apiService
            .getSearchPage(nextLink.href)
            .subscribeOnIoObservable()
            .map {
                searchRepository.markPreviouslyLive(it)
                searchRes = it
                it
            }
            .flatMap {
                fetchSavedItemStates(it)
            }
            .map { stateResponse ->
                searchRes?.apply {
                    attachSavedStates(stateResponse, this)
                }
            }
            .observeOnMainObservable()
            .doOnSubscribe { isLoadingMore.setValue(true) }
            .subscribe(
                {
                    isLoadingMore.setValue(false)
                    // If a search replaced the state while this page was loading, the page is
                    // dropped and the new state's links are left alone.
                    if (resultsState.value === pageState) {
                        // Replaces the links on the same state object, so the identity check
                        // passes for later pages too. For example, after page 2 arrives the next
                        // call follows page 3's href, and a null links value ends paging.
                        resultsState.value?.links = it?.links
                        // Observers receive only this page, so any running list must be kept on
                        // their side.
                        searchResults.setValue(it?.results)
                    }
                    nextPageInFlight = false
                },
                {
                    isLoadingMore.setValue(false)
                    nextPageInFlight = false
                }
            )
    }

    fun stopObserving() {
        // Removes only the two observers added in observeResults, not the one added by
        // observeResultsState.
        resultsState.removeObserver(stateObserver)
        searchResults.removeObserver(resultsObserver)
    }

    /**
     * Used as the error path of every search chain, so a failed request shows as no results.
     */
    fun publishEmptyState() {
        publishState(EMPTY_STATE, true)
    }

    fun publishSearchResults(query: String, searchRes: SearchResponse, resetResults: Boolean) {
        // The state carries the keywords written by the loadPreferencesForSearch step of the same
        // chain.
        val state = SearchResultsState(
            query,
            searchRes.results,
            searchRes,
            searchRes.links,
            preferenceKeywords
        )
        publishState(state, resetResults)
    }

    fun publishState(state: SearchResultsState, resetResults: Boolean) {
        stateListener?.invoke(state)
        resultsState.setValue(state)
        isSearching.setValue(false)
    }

    fun cancelSearch() {
        searchDisposable?.dispose()
    }

    inner class SearchStateLiveData(bundle: SearchResultsState) : MutableLiveData<SearchResultsState>(bundle) {

        /**
         * Empty means nothing is waiting; a newer deferred query overwrites an older one.
         */
        var pendingQuery: String = ""

        override fun onActive() {
            super.onActive()

            // When onActive runs, a deferred query is searched once.
            if (pendingQuery.isNotEmpty()) {
                search(pendingQuery)
            }

            pendingQuery = ""
        }
    }

    fun showSearchLoading() {
        // setValue here means the chain has to be subscribed on the main thread.
        isSearching.setValue(true)
    }

    fun retrySearch() {
        // Unlike search(), this keeps the current selectedFilters instead of resetting them to
        // filterList.
        performSearch(currentQuery, true)
    }

    val searchResponseLiveData: LiveData<SearchResponse>
        get() = searchResponse

    fun search(query: String, resultsLoading: Boolean = false, resetResults: Boolean = true) {
        currentQuery = query

        // Any filters chosen through applyFilters are dropped here in favour of the defaults.
        selectedFilters.clear()

        if (filterList.isNotEmpty()) {
            selectedFilters.addAll(filterList)
        }

        // When resultsState.hasActiveObservers() is false and no results are loading, the query is stored and run
        // later from SearchStateLiveData.onActive.
        if (!resultsState.hasActiveObservers() && !resultsLoading) {
            // Passing resultsLoading as true skips this deferral and searches at once even without
            // an active observer.
            resultsState.pendingQuery = query
        } else {
            performSearch(query, resetResults)
        }
    }

    fun createEmptyStateObservable(): Observable<StateResponse> {
        // Placeholder whose empty asset list makes attachSavedStates mark nothing for a signed-in
        // user with no asset keys.
        return just(StateResponse("", emptyList()))
    }

    fun getSearchTab(): SearchTab {
        return landingSearchTab
    }

    val searchTab: SearchTab
        @JvmName("searchTabValue") get() = landingSearchTab

    fun getTabLinkTitle(): String {
        // The when has no else branch, so a new SearchTab case must also be added here, in
        // getPageData and in getPageName.
        return when (landingSearchTab) {
            SearchTab.TopResultsTab -> AnalyticsConstants.Search.LinkTitle.TopResultsTab.value
            SearchTab.ClassesTab -> AnalyticsConstants.Search.LinkTitle.ClassesTab.value
            SearchTab.RecipesTab -> AnalyticsConstants.Search.LinkTitle.RecipesTab.value
            SearchTab.EpisodesTab -> AnalyticsConstants.Search.LinkTitle.ShowsTab.value
            SearchTab.MealPlansTab ->  AnalyticsConstants.Search.LinkTitle.MealPlanTab.value
        }
    }

    fun attachSavedStates(response: StateResponse, searchRes: SearchResponse): SearchResponse {
        // Matches the signed-in and tab check in fetchSavedItemStates, so only a real lookup result
        // marks asset states. The one exception is a signed-in user with no asset keys, who gets the
        // placeholder's empty asset list.
        if (!userSession.isGuest() && (landingSearchTab == SearchTab.TopResultsTab || landingSearchTab == SearchTab.ClassesTab)) {
            // Runs on the background thread, before the state is published.
            searchRepository.markAssetStates(searchRes, response.assets)
        }
        return searchRes
    }

    /** Registered once, so the filter categories of the first response reach searchResponseLiveData. */
    val resultsStateLiveData: LiveData<SearchResultsState> by lazy { observeResultsState() }

    fun observeResultsState(): LiveData<SearchResultsState> {
        // Each call passes a new lambda to resultsState.observeForever.
        resultsState.observeForever { state ->
            if (!filtersLoaded) {
                state.response?.let { response ->
                    if (!response.filterCategories.isNullOrEmpty()) {
                        searchResponse.setValue(response)
                        filtersLoaded = true
                    }
                }
            }
        }
        return resultsState
    }

    fun getPageData(): AnalyticsPageData {
        // Each tab maps to its own site section, subsection, page type and page name; getPageName
        // below returns the same page names.
        return when (landingSearchTab) {
            SearchTab.TopResultsTab -> AnalyticsPageData(
                AnalyticsConstants.Search.PageData.TopResults.ContentSiteSection.value,
                AnalyticsConstants.Search.PageData.TopResults.ContentSubSection.value,
                AnalyticsConstants.Search.PageData.TopResults.ContentPageType.value,
                AnalyticsConstants.Search.PageData.TopResults.PageName.value
            )
            SearchTab.ClassesTab -> AnalyticsPageData(
                AnalyticsConstants.Search.PageData.Classes.ContentSiteSection.value,
                AnalyticsConstants.Search.PageData.Classes.ContentSubSection.value,
                AnalyticsConstants.Search.PageData.Classes.ContentPageType.value,
                AnalyticsConstants.Search.PageData.Classes.PageName.value
            )
            SearchTab.RecipesTab -> AnalyticsPageData(
                AnalyticsConstants.Search.PageData.Recipes.ContentSiteSection.value,
                AnalyticsConstants.Search.PageData.Recipes.ContentSubSection.value,
                AnalyticsConstants.Search.PageData.Recipes.ContentPageType.value,
                AnalyticsConstants.Search.PageData.Recipes.PageName.value
            )
            SearchTab.EpisodesTab -> AnalyticsPageData(
                AnalyticsConstants.Search.PageData.Shows.ContentSiteSection.value,
                AnalyticsConstants.Search.PageData.Shows.ContentSubSection.value,
                AnalyticsConstants.Search.PageData.Shows.ContentPageType.value,
                AnalyticsConstants.Search.PageData.Shows.PageName.value
            )
            SearchTab.MealPlansTab ->  AnalyticsPageData(
                AnalyticsConstants.Search.PageData.MealPlan.ContentSiteSection.value,
                AnalyticsConstants.Search.PageData.MealPlan.ContentSubSection.value,
                AnalyticsConstants.Search.PageData.MealPlan.ContentPageType.value,
                AnalyticsConstants.Search.PageData.MealPlan.PageName.value
            )
        }
    }

    fun getPageName(): String {
        return when (landingSearchTab) {
            SearchTab.TopResultsTab -> AnalyticsConstants.Search.PageData.TopResults.PageName.value
            SearchTab.ClassesTab -> AnalyticsConstants.Search.PageData.Classes.PageName.value
            SearchTab.RecipesTab -> AnalyticsConstants.Search.PageData.Recipes.PageName.value
            SearchTab.EpisodesTab -> AnalyticsConstants.Search.PageData.Shows.PageName.value
            SearchTab.MealPlansTab -> AnalyticsConstants.Search.PageData.MealPlan.PageName.value
        }
    }

    /**
     * Returns the live mutable set, not a copy.
     */
    fun getSelectedFilters() = selectedFilters

    private fun loadPreferencesForSearch(searchRes: SearchResponse): Observable<SearchResponse> {
        return userPreferencesRepository
            .userPreferencesSingle()
            .toObservable()
            .map { userPreferences: UserPreferencesModel ->
                val keywords = mutableListOf<String>()
                keywords.addAll(userPreferences.allergies.mapNotNull { it.id })
                keywords.addAll(userPreferences.diets.mapNotNull { it.id })

                preferenceKeywords = keywords

                return@map searchRes
            }
            .onErrorReturn {
                // A preferences failure clears the keywords but still passes the search response
                // on, so the search is still published.
                preferenceKeywords = emptyList()
                searchRes
            }
    }

    companion object {
        /**
         * One shared instance; searches reset to it, and its lack of a next link stops
         * loadNextPage.
         */
        private val EMPTY_STATE = SearchResultsState(emptyList())
    }
}
