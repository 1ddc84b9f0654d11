/*
 * Runs content searches and publishes loading flags, first-page responses, next-page result groups
 * and errors through LiveData. A first page starts either from a tab's URL in the presentation
 * config or from a given link. Both paths go through fetchSearchPage, which marks ended live
 * classes, fetches saved and progress state for signed-in users on the top-results and classes
 * tabs, and merges it into the items. The fields nextPageUrl and nextPageInFlight hold the shared
 * paging state: each new first-page search clears them, and loadNextPage seeds them from the
 * latest first-page response. doOnSubscribe sets LiveData on the calling thread, so every public
 * search call must come from the main thread.
 */
package com.fenbevex.android.foodnetwork.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.veltavo.fnplus.shared.network.dto.StateResponse
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.request.AssetKey
import com.veltavo.fnplus.shared.network.request.RecipeBoxIsSavedAssets
import com.veltavo.fnplus.shared.utils.ExpiryChecker
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.startsWithIgnoreCase
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.fenbevex.android.foodnetwork.activities.search.SearchQueryEncoder
import com.fenbevex.android.foodnetwork.activities.search.SearchTab
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import io.reactivex.Observable

/**
 * Holds one search session per instance; the LiveData fields are the only outputs, and the public
 * methods return nothing.
 */
class SearchRepository(
    private val apiService: ContentApi,
    private val configProvider: ConfigRepository,
    private val unifiedApiService: FnPlusApi,
    private val userSession: DeviceSessionProvider
) {

    /**
     * Null means not yet seeded from a first-page response. An empty string means there is no
     * further page, and loadNextPage then does nothing.
     */
    private var nextPageUrl: String? = null
    /**
     * Set on the main thread before a next-page request and cleared in both callbacks, so
     * overlapping loadNextPage calls are ignored.
     */
    var nextPageInFlight = false
        private set

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    private val _searchResponse: MutableLiveData<SearchResponse> = MutableLiveData()
    private val _results: MutableLiveData<List<SearchResult>> = MutableLiveData()
    /**
     * Starts at false, unlike the other LiveData fields, which hold no value until the first
     * search.
     */
    private val _nextPageLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _error: MutableLiveData<Throwable> = MutableLiveData()

    val loading: LiveData<Boolean> get() = _loading
    val searchResponse: LiveData<SearchResponse> get() = _searchResponse
    val results: LiveData<List<SearchResult>> get() = _results
    val nextPageLoading: LiveData<Boolean> get() = _nextPageLoading
    val error: LiveData<Throwable> get() = _error

    /**
     * Overrides the seed loadNextPage would take from the response; passing an empty string stops
     * paging.
     */
    fun updateNextPageUrl(nextPageUrl: String) {
        this.nextPageUrl = nextPageUrl
    }

    /**
     * flatMap chains the config lookup to the page fetch, so loading stays true until the page
     * resolves. Each emission of presentationObservable starts another fetch.
     */
    private fun searchFromConfig(tab: SearchTab, query: String?, filters: Set<String>, isHdr: Boolean) {
        resolveConfigUrl(tab)
                .subscribeOnIoObservable()
                .doOnSubscribe { _loading.value = true }
                .flatMap { searchLink -> fetchSearchPage(searchLink, query, filters, tab, isHdr) }
                .observeOnMainObservable()
                .subscribe(
                        { response ->
                            _searchResponse.value = response
                            // loading is cleared on both success and error, so a failure never
                            // leaves the spinner showing.
                            _loading.value = false
                        },
                        { err ->
                            _loading.value = false
                            _error.value = err
                        }
                )
    }

    /**
     * Same result handling as searchFromConfig, but the link is already known, so no config lookup
     * is made.
     */
    private fun search(searchLink: String, query: String?, filters: Set<String>, tab: SearchTab, isHdr: Boolean) {
        fetchSearchPage(searchLink, query, filters, tab, isHdr)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .doOnSubscribe { _loading.value = true }
                .subscribe(
                        { response ->
                            _searchResponse.value = response
                            _loading.value = false
                        },
                        { err ->
                            _loading.value = false
                            _error.value = err
                        }
                )
    }

    fun searchLinkWithFilters(
        searchLink: String,
        query: String?,
        filters: Set<String>?,
        fnPlusFilters: Set<Filter>?,
        tab: SearchTab = SearchTab.TopResultsTab,
        isHdr: Boolean = false
    ) {
        // Plain filter strings and Filter ids are merged into one set. For example, {"a"} plus
        // Filters with ids "a" and "b" gives {"a","b"}.
        val allFilters = mutableSetOf<String>()
        allFilters.addAll(filters.orEmpty())
        allFilters.addAll(fnPlusFilters.orEmpty().map { it.id })
        // Paging is reset so the next page comes from this new search's response, not from the
        // previous search.
        nextPageUrl = null
        nextPageInFlight = false
        search(searchLink, query, allFilters, tab, isHdr)
    }

    /**
     * True once the last first-page response holds at least one result group.
     */
    fun hasResults(): Boolean = !_searchResponse.value?.results.isNullOrEmpty()

    /**
     * Drops the paging state and runs the tab's search from the config again, with no query and
     * no filters. Main-thread caller required, as for searchFromConfig.
     */
    fun resetSearch(tab: SearchTab) {
        nextPageUrl = null
        nextPageInFlight = false
        searchFromConfig(tab, null, emptySet(), false)
    }

    fun searchWithFilters(
            tab: SearchTab,
            query: String?,
            fnPlusFilters: Set<Filter>?,
            isHdr: Boolean
    ) {
        // Only the ids are sent; duplicate ids collapse in the set.
        val ids = fnPlusFilters.orEmpty().map { it.id }.toSet()
        nextPageUrl = null
        nextPageInFlight = false
        searchFromConfig(tab, query, ids, isHdr)
    }

    /**
     * Example: the first page's next href is "X", so "X" is requested. On success, nextPageUrl
     * becomes that page's next href, or "" when it has none, which ends paging. _results receives
     * only the new page's groups, so appending them is left to the observer.
     */
    fun loadNextPage(tab: SearchTab) {
        // Keeps the parsed page, because the stream switches to StateResponse and the merge step
        // must return the page itself.
        var searchResponseCache: SearchResponse? = null
        if (nextPageUrl.isNull()) {
            val cachedSearchResponse = searchResponse.value
            // With no first-page response or no next link, this becomes "" rather than null, so
            // later calls do not reseed until a new search resets it to null.
            nextPageUrl = cachedSearchResponse?.links?.next?.href ?: ""
        }

        val searchLink = nextPageUrl

        if (!searchLink.isNullOrEmpty() && !nextPageInFlight) {
            nextPageInFlight = true
            apiService
                .getSearchPage(searchLink)
                .subscribeOnIoObservable()
                .map { response ->
                    markPreviouslyLive(response)
                    searchResponseCache = response
                    response
                }
                .flatMap { fetchStateForResponse(it, tab) }
                .map { mergeStateIntoResponse(it, searchResponseCache, tab) }
                .observeOnMainObservable()
                .doOnSubscribe { _nextPageLoading.value = true }
                .subscribe(
                        { response ->
                            _nextPageLoading.value = false
                            // Stored before results are published, so an observer that triggers
                            // loadNextPage at once sees the new link.
                            nextPageUrl = response?.links?.next?.href ?: ""
                            _results.value = response?.results
                            nextPageInFlight = false
                        },
                        { err ->
                            _nextPageLoading.value = false
                            nextPageInFlight = false
                            _error.value = err
                        }
                )
        }
    }

    // Endpoints
    private fun fetchSearchPage(
        searchLink: String,
        query: String?,
        filters: Set<String>,
        tab: SearchTab,
        isHdr: Boolean
    ): Observable<SearchResponse?> {
        // Packs the whole filter set into the single filter parameter.
        val encodedFilters = SearchQueryEncoder.encodeSet(filters)
        var searchResponseCache: SearchResponse? = null
        return apiService
            .searchResults(
                link = searchLink,
                query = query,
                filter = encodedFilters,
                isHdr = isHdr
            )
            .subscribeOnIoObservable()
            .map { markPreviouslyLive(it) }
            .map { response ->
                searchResponseCache = response
                response
            }
            .flatMap { fetchStateForResponse(it, tab) }
            .map { stateResponse -> mergeStateIntoResponse(stateResponse, searchResponseCache, tab) }
    }

    private fun resolveConfigUrl(tab: SearchTab): Observable<String> {
        return configProvider
            .presentationObservable()
            .map {
                // Each SearchTab maps to its own config entry; EpisodesTab reads searchTabShows.
                val config = when (tab) {
                    SearchTab.TopResultsTab -> it.searchTabTopResults
                    SearchTab.ClassesTab -> it.searchTabClasses
                    SearchTab.EpisodesTab -> it.searchTabShows
                    SearchTab.MealPlansTab -> it.searchTabMealPlans
                    SearchTab.RecipesTab -> it.searchTabRecipes
                }
                config?.searchUrl
            }
    }

    private fun fetchStateForResponse(searchResponse: SearchResponse, tab: SearchTab): Observable<StateResponse> {
        // User state is fetched only for signed-in users on the top-results and classes tabs.
        // Every other case gets an empty state, so the stream still emits once.
        return if (!userSession.isGuest() && (tab == SearchTab.TopResultsTab || tab == SearchTab.ClassesTab)) {
            // Only class and recipe items in the classes and recipes groups produce keys; an empty
            // list skips the network call.
            val assetRequest = buildAssetKeys(searchResponse)
            if (assetRequest.isNotEmpty()) {
                // Reads the current presentation config; with no config or no userStateUrl, an
                // empty URL string is posted.
                configProvider.presentationBlocking.let {
                    unifiedApiService.postUserState(
                        it?.userStateUrl ?: "", RecipeBoxIsSavedAssets(assetRequest))
                }
            }
            else {
                emptyState()
            }

        } else {
            emptyState()
        }
    }

    private fun mergeStateIntoResponse(
        asset: StateResponse,
        searchResponse: SearchResponse?,
        tab: SearchTab
    ): SearchResponse? {
        // Uses the same condition as fetchStateForResponse, so for guests and other tabs the page
        // comes back unchanged.
        if (!userSession.isGuest() && (tab == SearchTab.TopResultsTab || tab == SearchTab.ClassesTab)) {
            markAssetStates(searchResponse, asset.assets)
        }
        return searchResponse
    }

    /**
     * Emits one StateResponse with no assets, so flatMap still emits once and the merge step runs.
     */
    private fun emptyState(): Observable<StateResponse> = Observable.just(StateResponse(type = "", assets = listOf()))

    /**
     * Changes items in place by checking every asset against every item in groups whose title
     * starts with "classes" or "recipes", ignoring case. progress is overwritten even with null,
     * and isSaved is only ever set to true, never cleared.
     */
    fun markAssetStates(searchResponse: SearchResponse?, assets: List<StateResponse.Asset>): SearchResponse? {
        assets.forEach { asset ->
            searchResponse?.results?.forEach { result ->
                if (result.title.startsWithIgnoreCase("classes") || result.title.startsWithIgnoreCase("recipes")) {
                    result.items.forEach { resultItem ->
                        if (resultItem.id == asset.id) {
                            resultItem.progress = asset.progress?.percentComplete
                            if (asset.saves?.exists == true) {
                                resultItem.isSaved = true
                            }
                        }
                    }
                }
            }
        }
        return searchResponse
    }

    /**
     * Example: an item in a "Classes" group with type "class" and status "live" becomes
     * "previously-live" when ExpiryChecker.isExpired returns true for its start and end times. All
     * other items keep their status.
     */
    fun markPreviouslyLive(searchResponse: SearchResponse): SearchResponse {
        searchResponse.results.forEach { result ->
            if (result.title.startsWithIgnoreCase("classes")) {
                result.items.forEach { resultItem ->
                    if (resultItem.type.startsWithIgnoreCase("class")) {
                        if (resultItem.status.startsWithIgnoreCase("live") && // Was live
                            ExpiryChecker.isExpired(resultItem.startTime, resultItem.endTime)
                        ) {
                            resultItem.status = "previously-live"
                        }
                    }
                }
            }
        }
        return searchResponse
    }

    /**
     * Prefix matching means any class or recipe item in either group type is included. Duplicate
     * ids are kept as separate keys.
     */
    fun buildAssetKeys(searchResponse: SearchResponse): List<AssetKey> {
        val assetKeys = mutableListOf<AssetKey>()
        searchResponse.results.forEach { result ->
            if (result.title.startsWithIgnoreCase("classes") || result.title.startsWithIgnoreCase("recipes")) {
                result.items.forEach { resultItem ->
                    if (resultItem.type.startsWithIgnoreCase("class") ||
                        resultItem.type.startsWithIgnoreCase("recipe")) {
                        assetKeys.add(AssetKey(type = resultItem.type.toString(), id = resultItem.id))
                    }
                }
            }
        }
        return assetKeys
    }
}
