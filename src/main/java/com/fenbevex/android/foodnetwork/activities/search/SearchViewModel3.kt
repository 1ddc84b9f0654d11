package com.fenbevex.android.foodnetwork.activities.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.features.search.LandingPageAnalytics
import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.veltavo.fnplus.shared.network.repositories.save.SavedStateRepository
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import com.fenbevex.android.foodnetwork.repositories.SearchRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * ViewModel for search results, filters, saved-item states and search tab tracking.
 */
class SearchViewModel3(
  private val searchRepository: SearchRepository,
  private val trackingManager: LandingPageAnalytics,
  private val itemStateRepository: SavedStateRepository,
  private val newRelicReporter: NewRelicReporter,
) : BaseViewModel() {

  /**
   * Holds the number of applied filters; a null filter set is published as 0.
   */
  private val selectionCount = MutableLiveData<Int>()
  private val navigationEvent = SingleLiveEvent<Unit>()
  private val itemStates = MutableLiveData<Map<String, Boolean>>()

  /**
   * The latest saved-state subscription, kept so it can be dropped before a new one replaces it.
   */
  private var pendingSubscription: Disposable? = null
  private var currentPage = 0
  private var lastResponse: SearchResponse? = null
  /**
   * Maps item id to item type across every response seen. The shown code only adds to it, so each
   * resubscription covers all ids so far, not just the newest batch.
   */
  private val selectedItems = mutableMapOf<String, String>()
  /**
   * Latches true after the first response with non-empty filter categories; later responses never
   * replace lastResponse.
   */
  private var filtersLoaded = false

  /**
   * Stored as fields so the same instances can be passed to removeObserver in onCleared.
   */
  private val responseObserver = Observer<SearchResponse> { handleSearchResponse(it) }
  private val resultsObserver = Observer<List<SearchResult>> { handleSearchResults(it) }
  private val filterObserver = Observer<SearchResponse> { rememberFilteredResponse(it) }

  init {
    errorMessage.addSource(searchRepository.error) { handleError(it) }
    observeSearchSources()
  }

  /** Exposes the repository's loading state. */
  fun observeSearching(): LiveData<Boolean> = searchRepository.loading

  /** Exposes the repository's next-page loading state. */
  fun observeEmptyState(): LiveData<Boolean> = searchRepository.nextPageLoading

  /** Observes search result rows. */
  fun observeResults(): LiveData<List<SearchResult>> = searchRepository.results

  /**
   * These observers have no lifecycle owner, so they stay attached until onCleared removes them.
   */
  fun observeSearchSources() {
    observeSearchResponse().observeForever(responseObserver)
    observeResults().observeForever(resultsObserver)
  }

  /** Merges the given items and resubscribes to their saved states, replacing any previous subscription. */
  fun updateItemStates(map: Map<String, String>) {
    // A repeated id overwrites its stored type with the newer value.
    selectedItems += map
    // CompositeDisposable.remove also disposes the old subscription, so a stale stream cannot post
    // flags over newer ones.
    pendingSubscription?.let(compositeDisposable::remove)

    // The full accumulated map is observed, so flags cover earlier pages as well as this batch.
    val subscription = itemStateRepository.observeSavedFlags(selectedItems, selectedItems.keys)
      .subscribe(
        { flags -> applyItemStates(flags) },
        { logError(it) },
      )
    compositeDisposable.add(subscription)
    pendingSubscription = subscription
  }

  private fun applyItemStates(flags: Map<String, Boolean>) {
    // postValue allows emissions from any thread; several posts before the main thread runs
    // deliver only the last map.
    itemStates.postValue(flags)
  }

  private fun logError(error: Throwable) {
    Timber.e(error)
  }

  private fun handleSearchResponse(response: SearchResponse) {
    // Ends the load timer that applyLinkFilters starts under the same key.
    newRelicReporter.finishLoadTimeTrack(
      com.veltavo.fnplus.shared.analytics.AnalyticsConstants.NewRelicSublandingEvent.TopicListPageTitle.value,
    )
    // Within one response a duplicate id keeps the last item's type, and a null type becomes "".
    // For example, (a, "recipe") then (a, null) gives {a=""}.
    val stateIds = buildMap {
      response.results.forEach { result: SearchResult ->
        result.items.forEach { item ->
          put(item.id, item.type.orEmpty())
        }
      }
    }
    // Runs on every response, even an empty one, so the saved-state subscription is always
    // replaced.
    updateItemStates(stateIds)
  }

  private fun handleSearchResults(list: List<SearchResult>) {
    val stateIds = buildMap {
      list.forEach { result ->
        result.items.forEach { item ->
          put(item.id, item.type.orEmpty())
        }
      }
    }
    updateItemStates(stateIds)
  }

  private fun rememberFilteredResponse(response: SearchResponse?) {
    // A null response, or one without filter categories, leaves the latch open for a later
    // response.
    if (filtersLoaded || response == null) return
    val categories = response.filterCategories
    if (!categories.isNullOrEmpty()) {
      lastResponse = response
      filtersLoaded = true
    }
  }

  /** Returns the repository response and remembers the first one that carries filter categories. */
  fun observeSearchResponse(): LiveData<SearchResponse> {
    val liveData = searchRepository.searchResponse
    // Each call registers the same field observer, so repeated calls add no other; onCleared
    // removes it.
    liveData.observeForever(filterObserver)
    return liveData
  }

  private fun handleError(error: Throwable) {
    handleErrorDefault(error)
  }

  /** Runs a filtered search for the tab and publishes the filter count. */
  fun applySearchFilters(
    landingSearchTab: SearchTab,
    filters: Set<Filter>?,
    query: String?,
    saved: Boolean,
  ) {
    searchRepository.searchWithFilters(landingSearchTab, query, filters, saved)
    // Posts the count after starting the search, as 0 when filters is null.
    selectionCount.postValue(filters?.size.valueOrZero())
  }

  /** Starts load tracking, runs a linked search and publishes the filter count. */
  fun applyLinkFilters(
    searchLink: String,
    topics: Set<String>?,
    filters: Set<Filter>?,
    query: String?,
    landingSearchTab: SearchTab,
    saved: Boolean,
  ) {
    // Started before the search request so the timing includes it; handleSearchResponse finishes
    // it.
    newRelicReporter.startLoadTimeTrack(
      com.veltavo.fnplus.shared.analytics.AnalyticsConstants.NewRelicSublandingEvent.TopicListPageTitle.value,
    )
    searchRepository.searchLinkWithFilters(searchLink, query, topics, filters, landingSearchTab, saved)
    selectionCount.postValue(filters?.size.valueOrZero())
  }

  fun getSelectionCount(): LiveData<Int> = selectionCount

  /** Passes the next page URL to the repository. */
  fun loadNextPage(nextPageUrl: String) {
    searchRepository.updateNextPageUrl(nextPageUrl)
  }

  /** Stores the current page. */
  fun setCurrentPage(page: Int) {
    currentPage = page
  }

  /** Exposes navigation events. */
  fun getNavigationEvents(): LiveData<Unit> = navigationEvent

  /** Tracks a row through the course card event. */
  fun trackRowImpression(
    rowName: String,
    contentId: Int,
  ) {
    trackingManager.trackCourseCard(rowName, contentId)
  }

  /** Tracks the filter event for the given tab. */
  fun trackTabView(landingSearchTab: SearchTab) {
    // Tabs other than these three send no event.
    when (landingSearchTab) {
      SearchTab.ClassesTab -> trackingManager.trackFilterClasses()
      SearchTab.RecipesTab -> trackingManager.trackFilterRecipes()
      SearchTab.EpisodesTab -> trackingManager.trackFilterShows()
      else -> {}
    }
  }

  /** Tracks a row through the on-demand class card event. */
  fun trackRowTap(
    rowName: String,
    contentId: Int,
  ) {
    trackingManager.trackOnDemandClassCard(rowName, contentId)
  }

  /** Sets the page data and tracks the landing page load. */
  fun trackPageView(pageData: AnalyticsPageData) {
    trackingManager.setPageData(pageData)
    trackingManager.trackLandingPageLoad()
  }

  fun trackDifficultyPageView(pageData: AnalyticsPageData, difficultyType: String) {
    trackingManager.setPageData(pageData)
    trackingManager.trackDifficultyBrowse(difficultyType)
  }

  fun trackRowScroll(rowName: String, position: Int) {
    trackingManager.trackRecipeCard(rowName, position)
  }

  fun trackTabTap(landingSearchTab: SearchTab) {
    when (landingSearchTab) {
      SearchTab.ClassesTab -> trackingManager.trackSeeResultsClasses()
      SearchTab.RecipesTab -> trackingManager.trackSeeResultsRecipes()
      SearchTab.EpisodesTab -> trackingManager.trackSeeResultsShows()
      else -> {}
    }
  }

  override fun onCleared() {
    // The field observers are detached before the base class finishes clearing.
    observeSearchResponse().removeObserver(responseObserver)
    searchRepository.searchResponse.removeObserver(filterObserver)
    observeResults().removeObserver(resultsObserver)
    super.onCleared()
  }

  /** Drops the paging and runs the tab's search again with no query and no filters. */
  fun resetSearch(landingSearchTab: SearchTab) {
    searchRepository.resetSearch(landingSearchTab)
  }

  /** Requests the next page for the given tab. */
  fun loadNextPageForTab(landingSearchTab: SearchTab) {
    searchRepository.loadNextPage(landingSearchTab)
  }

  /** Returns the stored current page. */
  fun getCurrentPage(): Int = currentPage

  /** Returns the first response that carried filter categories. */
  fun getLastResponse(): SearchResponse? = lastResponse

  /** Returns the link data built by the tracking manager. */
  fun getPageTracking(): AnalyticsLinkData = trackingManager.buildBackLink()

  /** Reports whether the repository has a next page request in flight. */
  fun isSearchActive(): Boolean = searchRepository.nextPageInFlight

  /** Exposes saved states keyed by item. */
  fun getItemStates(): LiveData<Map<String, Boolean>> = itemStates
}
